/*
 * Drives the menus through the Launcher from a first start: language choice, the sound question,
 * the splash and then the main menu. It also covers each main menu button and the way back, the
 * exit confirmation, the music option and its persistence across a restart, time spent away, and
 * reopening after an exit. Screens are checked by the class of UIScreen.GetCurrentScreen(), or by
 * identity when the same instance must come back. All state is static in UIScreen, Options and
 * CGSoundSystem, so each test begins with toMainMenu.
 */
package dormerix.project_gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dormerix.runmummyrun.Launcher;

import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.Options;

@RunWith(RobolectricTestRunner.class)
public class MenusTest
{
	Launcher app = new Launcher();

	/** A first start as a new user: English, then the sound answer, then the splash to the menu. */
	static void toMainMenu(Launcher app, boolean bSound)
	{
		app.start();
		app.run(300);
		app.button(LanguageScreen.ID_BUTTON_LANGUAGE1);
		app.run(500);
		assertEquals(SoundScreen.class, UIScreen.GetCurrentScreen().getClass());
		// The answer here sets both Options.SoundOnOff and Options.MusicOnOff, as the first test
		// checks.
		app.button(bSound ? SoundScreen.ID_BUTTON_YES : SoundScreen.ID_BUTTON_NO);
		app.run(500);
		assertEquals(SplashScreen.class, UIScreen.GetCurrentScreen().getClass());
		// The splash is expected to hand over to the main menu within 5000 ms.
		app.run(5000);
		assertEquals(MainMenuScreen.class, UIScreen.GetCurrentScreen().getClass());
	}

	@Test
	public void firstStartAsksForSoundOnceAndKeepsTheAnswer()
	{
		toMainMenu(app, false);
		assertFalse(Options.SoundOnOff || Options.MusicOnOff || CGSoundSystem.IsMusicPlayed());

		// On a restart, neither the language nor the sound screen comes back; the app starts at
		// the splash with the earlier answer kept.
		app.restart();
		assertEquals(SplashScreen.class, UIScreen.GetCurrentScreen().getClass());
		app.run(5000);
		assertEquals(MainMenuScreen.class, UIScreen.GetCurrentScreen().getClass());
		assertFalse(Options.SoundOnOff || Options.MusicOnOff);
	}

	@Test
	public void mainMenuOpensEachScreenAndBackReturnsAndExitQuits()
	{
		toMainMenu(app, true);
		// The menu instance is kept so that assertSame proves back returns to the same menu
		// object, not a new one.
		UIScreen menu = UIScreen.GetCurrentScreen();
		int[] arrButtons = {MainMenuScreen.ID_BUTTON_PLAY, MainMenuScreen.ID_BUTTON_OPTIONS, MainMenuScreen.ID_BUTTON_ACHIEVEMENTS, MainMenuScreen.ID_BUTTON_HELP};
		Class<?>[] arrScreens = {SelectModeScreen.class, OptionsScreen.class, AchievementsScreen.class, HelpScreen.class};
		for (int i = 0; i < arrButtons.length; i++)
		{
			app.button(arrButtons[i]);
			app.run(600);
			assertEquals(arrScreens[i], UIScreen.GetCurrentScreen().getClass());
			app.back();
			app.run(600);
			assertSame(menu, UIScreen.GetCurrentScreen());
		}

		// Back on the main menu itself opens AbortAppScreen, and No returns to the same menu.
		app.back();
		app.run(600);
		assertEquals(AbortAppScreen.class, UIScreen.GetCurrentScreen().getClass());
		app.button(AbortAppScreen.ID_BUTTON_NO);
		app.run(600);
		assertSame(menu, UIScreen.GetCurrentScreen());

		// Exit also only opens the confirmation; the activity finishes on Yes alone, with no time
		// run.
		app.button(MainMenuScreen.ID_BUTTON_EXIT);
		app.run(600);
		assertFalse(app.activity.isFinishing());
		app.button(AbortAppScreen.ID_BUTTON_YES);
		assertTrue(app.activity.isFinishing());
	}

	@Test
	public void optionsMusicOffStopsTheMusicAndARestartKeepsItOff()
	{
		toMainMenu(app, true);
		assertTrue(CGSoundSystem.IsMusicPlayed());
		app.button(MainMenuScreen.ID_BUTTON_OPTIONS);
		app.run(600);
		// Three presses toggle the music off, on and off again, and playback follows each press at
		// once.
		app.button(OptionsScreen.ID_BUTTON_MUSIC);
		assertFalse(Options.MusicOnOff || CGSoundSystem.IsMusicPlayed());
		app.button(OptionsScreen.ID_BUTTON_MUSIC);
		assertTrue(CGSoundSystem.IsMusicPlayed());
		app.button(OptionsScreen.ID_BUTTON_MUSIC);
		assertFalse(CGSoundSystem.IsMusicPlayed());

		app.button(OptionsScreen.ID_BUTTON_CREDITS);
		app.run(600);
		assertEquals(AboutScreen.class, UIScreen.GetCurrentScreen().getClass());

		// After the restart the music option is still off and no music plays.
		app.restart();
		app.run(5000);
		assertEquals(MainMenuScreen.class, UIScreen.GetCurrentScreen().getClass());
		assertFalse(Options.MusicOnOff || CGSoundSystem.IsMusicPlayed());
	}

	@Test
	public void timeAwayIsNoStepAndAReopenAfterExitStartsAtTheSplashWithoutTheOldMusic()
	{
		toMainMenu(app, true);
		// The menu's track does not move by the time away, and its music plays again after.
		float fCamera = CGEngine.m_fCameraX;
		// Thirty seconds away leave the camera exactly where it was, so the time away is not
		// applied as a frame step.
		app.away(30000);
		assertEquals(fCamera, CGEngine.m_fCameraX, 0);
		assertTrue(CGSoundSystem.IsMusicPlayed());

		app.button(MainMenuScreen.ID_BUTTON_EXIT);
		app.run(600);
		app.button(AbortAppScreen.ID_BUTTON_YES);
		// Reopening after an exit starts again at the splash, without the old music, which returns
		// only with the main menu.
		app.reopen();
		assertEquals(SplashScreen.class, UIScreen.GetCurrentScreen().getClass());
		assertFalse(CGSoundSystem.IsMusicPlayed());
		app.run(5000);
		assertEquals(MainMenuScreen.class, UIScreen.GetCurrentScreen().getClass());
		assertTrue(CGSoundSystem.IsMusicPlayed());
	}
}
