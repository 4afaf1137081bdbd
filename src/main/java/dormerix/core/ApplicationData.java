package dormerix.core;

import android.os.SystemClock;

import dormerix.gameplay.Game;
import dormerix.graphic2d.CGFont;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.MyGame;
import dormerix.system.Options;

/**
 * The application's shared state: screen size, the game, the clock, the app's mode and its
 * music, texts and fonts.
 */
public class ApplicationData
{
	public static final String Midlet_Version = "1.0";

	public static final int eMode_MainMenu = 0;
	public static final int eMode_Game = 1;

	public static int screenWidth = 800;
	public static int screenHeight = 480;

	public static Game game = null;

	public static int m_nStats_FPS = 0;

	public static LanguageProvider lp = new LanguageProvider();
	public static CGFont defaultFont = null;
	public static CGFont hudFont = null;

	public static int m_nMode = eMode_MainMenu;
	/**
	 * The mode whose music was started last, -1 for none.
	 */
	protected static int m_nMusicMode = -1;

	public static void initGame()
	{
		game = new MyGame();
		game.init();
	}

	public static long getAppTime()
	{
		return SystemClock.uptimeMillis();
	}

	public static void setMainMenuMode()
	{
		m_nMode = eMode_MainMenu;
	}

	public static void setGameMode()
	{
		m_nMode = eMode_Game;
	}

	/**
	 * Plays the music of the current mode when music is on and that music is not already playing.
	 */
	public static void CheckMusic()
	{
		if (!Options.MusicOnOff)
			return;
		if (m_nMusicMode == m_nMode && CGSoundSystem.IsMusicPlayed())
			return;

		if (m_nMode == eMode_Game)
		{
			CGSoundSystem.PlayMusicInGame();
			m_nMusicMode = eMode_Game;
		}
		else
		{
			PlayMusicMenu();
		}
	}

	public static void PlayMusicMenu()
	{
		CGSoundSystem.PlayMusicMenu();
		m_nMusicMode = eMode_MainMenu;
	}

	public static void quitApp()
	{
		if (CGSoundSystem.m_AppActivity != null)
			CGSoundSystem.m_AppActivity.finish();
	}

	public static void loadLanguages()
	{
		lp.load(Options.languageID);
	}

	public static void loadFonts()
	{
		if (defaultFont == null)
			defaultFont = new CGFont();
		if (hudFont == null)
			hudFont = new CGFont();
	}

	/**
	 * 0 is the default font, 1 the HUD's.
	 */
	public static CGFont getFontByID(int nID)
	{
		return (nID == 1) ? hudFont : defaultFont;
	}
}
