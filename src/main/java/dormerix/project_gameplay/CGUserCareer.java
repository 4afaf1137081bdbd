package dormerix.project_gameplay;

import android.content.Context;

/**
 * The player's progress: tutorials seen, stars of the story levels, best survival score.
 */
public class CGUserCareer
{
	public static boolean m_bTutorial = true;
	public static boolean m_bTutorialStoryJump = true;
	public static boolean m_bTutorialStorySlide = true;
	public static boolean m_bTutorialStoryDoubleJump = true;
	public static int[] m_arrLevelScore = new int[18];
	public static int m_nBestSurvivalScore = 0;

	public static int GetAdventureLevel() { return 0; }
	public static void SetAdventureLevel(int nLevel) { }
	public static void load(Context context) { }
	public static void save(Context context) { }
}
