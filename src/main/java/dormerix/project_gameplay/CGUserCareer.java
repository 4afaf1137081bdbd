/*
 * Copies the player's progress between static fields and the "career" preferences. load reads each
 * value into its field and save writes each field back under the same key, so the two methods must
 * keep matching key names. Until load runs, the field initialisers hold the same values that a
 * fresh install reads.
 */
package dormerix.project_gameplay;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's progress: tutorials still to show, stars of the 18 story levels, the next story
 * level to play (world * 6 + level) and the best survival score, kept in SharedPreferences.
 */
public class CGUserCareer
{
	public static final String PREFS_NAME = "career";

	public static boolean m_bTutorial = true;
	public static boolean m_bTutorialStoryJump = true;
	public static boolean m_bTutorialStorySlide = true;
	public static boolean m_bTutorialStoryDoubleJump = true;
	public static int[] m_arrLevelScore = new int[18];
	public static int m_nBestSurvivalScore = 0;
	/**
	 * It is reached only through GetAdventureLevel and SetAdventureLevel, and neither of them
	 * checks or clamps the value.
	 */
	protected static int m_nAdventureLevel = 0;

	public static int GetAdventureLevel()
	{
		return m_nAdventureLevel;
	}

	public static void SetAdventureLevel(int nLevel)
	{
		m_nAdventureLevel = nLevel;
	}

	public static void load(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		m_bTutorial = prefs.getBoolean("Tutorial", true);
		m_bTutorialStoryJump = prefs.getBoolean("TutorialStoryJump", true);
		m_bTutorialStorySlide = prefs.getBoolean("TutorialStorySlide", true);
		m_bTutorialStoryDoubleJump = prefs.getBoolean("TutorialStoryDoubleJump", true);
		// The keys LevelScore0 to LevelScore17 follow the array's length, so resizing the array
		// changes which keys are read and written.
		for (int i=0; i<m_arrLevelScore.length; i++)
		{
			m_arrLevelScore[i] = prefs.getInt("LevelScore" + i, 0);
		}
		m_nBestSurvivalScore = prefs.getInt("BestSurvivalScore", 0);
		m_nAdventureLevel = prefs.getInt("AdventureLevel", 0);
	}

	public static void save(Context context)
	{
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.putBoolean("Tutorial", m_bTutorial);
		editor.putBoolean("TutorialStoryJump", m_bTutorialStoryJump);
		editor.putBoolean("TutorialStorySlide", m_bTutorialStorySlide);
		editor.putBoolean("TutorialStoryDoubleJump", m_bTutorialStoryDoubleJump);
		for (int i=0; i<m_arrLevelScore.length; i++)
		{
			editor.putInt("LevelScore" + i, m_arrLevelScore[i]);
		}
		editor.putInt("BestSurvivalScore", m_nBestSurvivalScore);
		editor.putInt("AdventureLevel", m_nAdventureLevel);
		// commit blocks until the write ends and returns whether it succeeded, and that result is
		// ignored here.
		editor.commit();
	}
}
