package dormerix.project_gameplay;

import android.content.Context;

/**
 * The ten achievements and the counters that lead to them.
 */
public class CGAchievements
{
	public static int m_nPerfectLevels = 0;
	public static int m_nGatheredCoins = 0;
	public static float m_nSlideDistance = 0;

	public static void completeAchievement(int nID) { }
	public static boolean isAchievementCompleted(int nID) { return false; }
	public static void load(Context context) { }
	public static void save(Context context) { }
}
