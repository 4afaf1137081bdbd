/*
 * Checks when tutorial screens open over the HUD: they pause the run, and each shows only once,
 * also after a restart. play() resets the engine to menu mode and loads a level through
 * LoadingScreen as a retry does. It returns whatever screen is current 3 s later: a tutorial whose
 * parent is the HUD, or the HUD itself. Survival uses CGUserCareer.m_bTutorial, and the story
 * tutorials are tracked apart from it.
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

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGUserCareer;

@RunWith(RobolectricTestRunner.class)
public class TutorialsTest
{
	Launcher app = new Launcher();

	/** Loads world 1's level (story) or a survival run, as a retry does, and plays 3 s of it. */
	UIScreen play(int nMode, int nLevel)
	{
		// Clears active and paused and switches to main menu mode, so each load starts from the
		// same state as a retry.
		CGEngine.m_bGameActive = false;
		CGEngine.m_bPause = false;
		ApplicationData.setMainMenuMode();
		CGEngine.m_nCurrentMode = nMode;
		CGEngine.m_nCurrentWorld = 0;
		CGEngine.m_nCurrentLevel = nLevel;
		// Drops any screen still queued as next, so it cannot replace the loading screen.
		UIScreen.SetNextScreen(null);
		UIScreen.SetCurrentScreen(new LoadingScreen());
		app.run(3000);
		return UIScreen.GetCurrentScreen();
	}

	@Test
	public void firstSurvivalRunShowsSlideThenDoubleJumpThenResumes()
	{
		MenusTest.toMainMenu(app, true);
		app.button(MainMenuScreen.ID_BUTTON_PLAY);
		app.run(600);
		app.button(SelectModeScreen.ID_BUTTON_SURVIVAL);
		app.run(3000);
		UIScreen slide = UIScreen.GetCurrentScreen();
		assertEquals(TutorialSlideScreen.class, slide.getClass());
		UIScreen hud = slide.getParent();
		assertEquals(HudScreen.class, hud.getClass());
		// The slide tutorial opens over the HUD, pauses the run and leaves m_bTutorial set.
		assertTrue(CGEngine.m_bPause && CGUserCareer.m_bTutorial);

		// The same OK ID closes the slide tutorial. The double jump tutorial then opens over the
		// same HUD, still paused, and m_bTutorial is now cleared.
		app.button(TutorialDoubleJumpScreen.ID_BUTTON_OK);
		app.run(600);
		assertEquals(TutorialDoubleJumpScreen.class, UIScreen.GetCurrentScreen().getClass());
		assertSame(hud, UIScreen.GetCurrentScreen().getParent());
		assertTrue(CGEngine.m_bPause);
		assertFalse(CGUserCareer.m_bTutorial);

		// The second OK returns to the same HUD and unpauses it; a later survival run shows no
		// tutorial.
		app.button(TutorialDoubleJumpScreen.ID_BUTTON_OK);
		app.run(600);
		assertSame(hud, UIScreen.GetCurrentScreen());
		assertFalse(CGEngine.m_bPause);

		assertEquals(HudScreen.class, play(CGEngine.eGameMode_Survival, 0).getClass());
	}

	@Test
	public void storyTutorialsShowOnceEachAlsoAfterARestart()
	{
		MenusTest.toMainMenu(app, true);
		Class<?>[] arrTutorials = {TutorialJumpStoryScreen.class, TutorialSlideStoryScreen.class, TutorialDoubleJumpStoryScreen.class};
		for (int i = 0; i < arrTutorials.length; i++)
		{
			// Story levels 0, 2 and 4 of world 0 open the jump, slide and double jump tutorials in
			// that order.
			UIScreen tutorial = play(CGEngine.eGameMode_Story, i * 2);
			assertEquals(arrTutorials[i], tutorial.getClass());
			assertTrue(CGEngine.m_bPause);
			app.button(TutorialDoubleJumpScreen.ID_BUTTON_OK);
			app.run(600);
			assertSame(tutorial.getParent(), UIScreen.GetCurrentScreen());
			assertFalse(CGEngine.m_bPause);
		}
		// Each cleared only its own flag.
		assertTrue(CGUserCareer.m_bTutorial);

		// After the restart, the three levels go straight to the HUD.
		app.restart();
		app.run(5000);
		for (int i = 0; i < arrTutorials.length; i++)
			assertEquals(HudScreen.class, play(CGEngine.eGameMode_Story, i * 2).getClass());
	}
}
