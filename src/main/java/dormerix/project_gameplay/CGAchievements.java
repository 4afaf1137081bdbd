/*
 * Keeps one completion flag per achievement ID and three running counters. completeAchievement
 * sets a flag at most once, and load and save copy the flags and counters to and from the
 * "achievements" preferences. A completion changes only memory, plays the sound and queues the
 * popup, so it reaches storage only at the next save.
 */
package dormerix.project_gameplay;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ten achievements and the counters that lead to them, kept in the app's SharedPreferences.
 */
public class CGAchievements
{
	public static final String PREFS_NAME = "achievements";
	public static final int eAchievementCount = 10;

	public static int m_nPerfectLevels = 0;
	public static int m_nGatheredCoins = 0;
	public static float m_fSlideDistance = 0;

	protected static boolean[] m_bCompleted = new boolean[eAchievementCount];

	/**
	 * Marks the achievement, sounds and shows it; an achievement already completed does nothing.
	 */
	public static void completeAchievement(int nID)
	{
		// Returning here stops a repeat call from playing the sound or queuing a second popup. An
		// ID outside 0 to 9 throws ArrayIndexOutOfBoundsException.
		if (m_bCompleted[nID])
			return;

		m_bCompleted[nID] = true;
		CGSoundSystem.Play(CGSoundSystemEnums.eAchievement, false);
		AchievementPopup.Show(nID);
	}

	public static boolean isAchievementCompleted(int nID)
	{
		return m_bCompleted[nID];
	}

	public static void load(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		// Missing keys read as false or 0, so a first launch starts with nothing done.
		for (int i = 0; i < eAchievementCount; i++)
			m_bCompleted[i] = prefs.getBoolean("completed_" + i, false);
		m_nPerfectLevels = prefs.getInt("PerfectLevels", 0);
		m_nGatheredCoins = prefs.getInt("GatheredCoins", 0);
		m_fSlideDistance = prefs.getFloat("SlideDistance", 0);
	}

	public static void save(Context context)
	{
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		for (int i = 0; i < eAchievementCount; i++)
			editor.putBoolean("completed_" + i, m_bCompleted[i]);
		editor.putInt("PerfectLevels", m_nPerfectLevels)
			.putInt("GatheredCoins", m_nGatheredCoins)
			.putFloat("SlideDistance", m_fSlideDistance)
			.commit();
	}
}
