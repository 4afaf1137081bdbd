/*
 * Plays through whole runs: from the menu into a story level, past its tutorial, jumps and slides,
 * and coins gathered by TrackTest's bot. It also covers the end of a level, a failed level with
 * its retry, pause, resume and restart, time away, a survival run's best score, and unlocking
 * worlds up to the end of the career with its persistence over a restart. Progress lives in static
 * fields of CGEngine, CGLevelStats and CGUserCareer. Tests set these fields directly to skip
 * ahead, and finish moves the mummy near the end of the track under a no-collision power-up.
 */
package dormerix.project_gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dormerix.runmummyrun.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.project_gameplay.Mummy;
import dormerix.project_gameplay.TrackTest;

@RunWith(RobolectricTestRunner.class)
public class PlayTest
{
	Launcher app = new Launcher();

	/** A later start (language chosen) through the splash to the main menu. */
	void toMenu()
	{
		// Marks the language as chosen before the start, so the app goes straight through the
		// splash.
		RuntimeEnvironment.getApplication().getSharedPreferences("options", 0).edit().putBoolean("isLanguageSelected", true).commit();
		app.start();
		app.run(4500);
		assertEquals(MainMenuScreen.class, UIScreen.GetCurrentScreen().getClass());
	}

	/** Loads a story level as a retry does and shows its HUD. */
	void play(int nWorld, int nLevel)
	{
		toMenu();
		CGEngine.m_nCurrentMode = CGEngine.eGameMode_Story;
		CGEngine.m_nCurrentWorld = nWorld;
		CGEngine.m_nCurrentLevel = nLevel;
		// Mode, world and level must be set before LoadingScreen opens, since it loads from them;
		// the HUD shows within 300 ms.
		UIScreen.SetCurrentScreen(new LoadingScreen());
		app.run(300);
		assertEquals(HudScreen.class, UIScreen.GetCurrentScreen().getClass());
	}

	Class<?> screen()
	{
		return UIScreen.GetCurrentScreen().getClass();
	}

	/** Puts the mummy, out of harm's way, 1200 before the end of the story track and runs to the result. */
	void finish()
	{
		Mummy m = CGEngine.m_Mummy;
		// The 600000 ms no-collision power-up keeps obstacles from stopping the mummy over the
		// last 1200.
		m.StartPowerup_NoCollision(600000);
		m.m_fPositionX = CGEngine.m_Track.m_fTrackLength - 1200;
		// Sets y to the ground at the new x, so the mummy runs on the ground there instead of
		// starting in the air.
		m.m_fPositionY = CGEngine.m_Track.GetGroundAltitudeForPosition(m.m_fPositionX);
		app.run(7000);
		assertEquals(StoryScoreScreen.class, screen());
	}

	@Test
	public void firstStoryLevelPlaysToItsEndAndNextLoadsTheSecond()
	{
		toMenu();
		// These numeric button IDs lead from the menu to the first story level, which opens with
		// the jump tutorial; 61 returns to the HUD.
		app.button(10);
		app.run(600);
		app.button(10);
		app.run(600);
		app.button(110);
		app.run(600);
		app.button(10);
		app.run(2500);
		assertEquals(TutorialJumpStoryScreen.class, screen());
		app.button(61);
		app.run(600);
		assertEquals(HudScreen.class, screen());

		Mummy m = CGEngine.m_Mummy;
		// A tap on the right half jumps, and a second tap in the air makes it a double jump.
		app.tap(700, 240);
		assertEquals(Mummy.eState_Jump, m.m_nState);
		app.tap(700, 240);
		assertEquals(2, m.m_nJumpCounter);
		app.run(1000);
		// A press held on the left half keeps the slide for 500 ms, and releasing it returns to
		// running within 500 ms.
		app.press(100, 240);
		app.run(500);
		assertEquals(Mummy.eState_SlideIn, m.m_nState);
		app.release(100, 240);
		app.run(500);
		assertEquals(Mummy.eState_Run, m.m_nState);
		// The bot's leftover target and hold are cleared, then it plays for at most 1000 frames
		// until the first coin.
		TrackTest.resetBot();
		for (int i = 0; i < 1000 && CGLevelStats.m_nCoins == 0; i++)
		{
			TrackTest.bot();
			app.frame();
		}
		assertTrue(CGLevelStats.m_nCoins > 0);

		finish();
		StoryScoreScreen score = (StoryScoreScreen)UIScreen.GetCurrentScreen();
		// Finishing with this score is expected to give one star, show element 10 and hide 11, and
		// record 1 for level 0 and as the adventure level.
		assertEquals(1, score.m_nCurrentScore);
		assertTrue(score.findByID(10).getVisible() && !score.findByID(11).getVisible());
		assertEquals(1, CGUserCareer.GetAdventureLevel());
		assertEquals(1, CGUserCareer.m_arrLevelScore[0]);
		// Button 60 loads the next level, index 1, active and unpaused.
		app.button(60);
		app.run(1000);
		assertEquals(HudScreen.class, screen());
		assertEquals(1, CGEngine.m_nCurrentLevel);
		assertTrue(CGEngine.m_bGameActive && !CGEngine.m_bPause);
	}

	@Test
	public void aDeadMummyIsCaughtTheLevelFailsAndRetryReplaysIt()
	{
		play(0, 1);
		int nFrame = CGEngine.m_Enemys.m_nStateFrame;
		app.run(100);
		// The pursuers' run is animated, a frame each 60 ms.
		assertTrue(CGEngine.m_Enemys.m_nStateFrame != nFrame);
		// With no input, the mummy is caught within 12000 ms; the level scores 0, and level 1's
		// stored score stays 0.
		app.run(12000);
		assertEquals(StoryScoreScreen.class, screen());
		assertEquals(0, ((StoryScoreScreen)UIScreen.GetCurrentScreen()).m_nCurrentScore);
		assertEquals(0, CGUserCareer.m_arrLevelScore[1]);

		// Button 50 replays the same level with the mummy running again.
		app.button(50);
		app.run(1000);
		assertEquals(HudScreen.class, screen());
		assertEquals(1, CGEngine.m_nCurrentLevel);
		assertEquals(Mummy.eState_Run, CGEngine.m_Mummy.m_nState);
	}

	@Test
	public void pauseResumesRestartsAndExitsToTheLevels()
	{
		play(0, 1);
		app.run(2000);
		app.button(HudScreen.ID_BUTTON_PAUSE);
		float x = CGEngine.m_Mummy.m_fPositionX;
		app.run(500);
		assertEquals(LevelPauseScreen.class, screen());
		// During the pause, 500 ms pass without the mummy moving.
		assertEquals(x, CGEngine.m_Mummy.m_fPositionX, 0);

		app.button(10);
		app.run(500);
		assertEquals(HudScreen.class, screen());
		assertTrue(CGEngine.m_Mummy.m_fPositionX > x);

		// Back reopens the pause; button 20 restarts the level, so x ends up below where it was
		// when paused.
		app.back();
		app.button(20);
		app.run(500);
		assertEquals(HudScreen.class, screen());
		assertTrue(!CGEngine.m_bPause && CGEngine.m_Mummy.m_fPositionX < x);

		app.back();
		// Button 40 leaves to level selection in menu mode, and back goes on to world selection.
		app.button(40);
		app.run(1500);
		assertEquals(SelectLevelScreen.class, screen());
		assertEquals(CGEngine.eGameMode_Menu, CGEngine.m_nCurrentMode);
		app.back();
		app.run(600);
		assertEquals(SelectWorldScreen.class, screen());
	}

	@Test
	public void aRunWaitsInItsPauseWhileTheAppIsAwayAndGoesOnAfter()
	{
		play(0, 1);
		app.run(1000);
		float x = CGEngine.m_Mummy.m_fPositionX;
		// Thirty seconds away leave the run in its pause screen with the mummy unmoved and the
		// music still playing.
		app.away(30000);
		assertEquals(LevelPauseScreen.class, screen());
		assertEquals(x, CGEngine.m_Mummy.m_fPositionX, 0);
		assertTrue(CGSoundSystem.IsMusicPlayed());

		app.button(10);
		app.run(500);
		assertEquals(HudScreen.class, screen());
		assertTrue(CGEngine.m_Mummy.m_fPositionX > x);
	}

	@Test
	public void survivalRunsUntilCaughtThenShowsTheScoreAsTheNewBest()
	{
		toMenu();
		// With the tutorial flag off, survival runs without stopping; a best of 5 is expected to
		// be beaten by the run.
		CGUserCareer.m_bTutorial = false;
		CGUserCareer.m_nBestSurvivalScore = 5;
		app.button(10);
		app.run(600);
		app.button(20);
		app.run(12000);
		assertEquals(SurvivalScoreScreen.class, screen());
		// The run's score is its points plus 10 per coin, and it becomes the new best, with
		// element 80 shown.
		int nScore = CGLevelStats.m_nScore + CGLevelStats.m_nCoins * 10;
		assertEquals(nScore, CGUserCareer.m_nBestSurvivalScore);
		assertTrue(UIScreen.GetCurrentScreen().findByID(80).getVisible());

		app.button(40);
		app.run(1500);
		assertEquals(MainMenuScreen.class, screen());
	}

	@Test
	public void worldsUnlockTheLastLevelEndsTheCareerAndARestartKeepsIt()
	{
		// Plays world 2 level 5, index 2 * 6 + 5 = 17, the last of 18.
		play(2, 5);
		CGUserCareer.m_arrLevelScore[6] = 2;
		// With adventure level 7 and a score of 2 on level 6, world 1 (111) opens but world 2
		// (112) does not; in world 1, only the first level is touchable.
		CGUserCareer.SetAdventureLevel(7);
		UIScreen worlds = new SelectWorldScreen();
		assertTrue(worlds.findByID(111).isTouchable() && !worlds.findByID(112).isTouchable());
		CGEngine.m_nCurrentWorld = 1;
		UIScreen levels = new SelectLevelScreen();
		assertTrue(levels.findByID(11).isTouchable() && !levels.findByID(12).isTouchable());
		assertTrue(levels.findByID(21).getVisible() && !levels.findByID(22).getVisible() && !levels.findByID(23).getVisible());
		CGEngine.m_nCurrentWorld = 2;

		// From adventure level 17, finishing index 17 raises it to 18 and opens world 2.
		CGUserCareer.SetAdventureLevel(17);
		finish();
		assertEquals(18, CGUserCareer.GetAdventureLevel());
		assertTrue(new SelectWorldScreen().findByID(112).isTouchable());
		// Next after the last level shows EndOfCareerScreen, and button 300 returns to the main
		// menu.
		app.button(60);
		app.run(600);
		assertEquals(EndOfCareerScreen.class, screen());
		app.button(300);
		app.run(1500);
		assertEquals(MainMenuScreen.class, screen());

		// These values are changed just before the restart, so reading them back after it shows
		// they were stored.
		CGUserCareer.m_bTutorialStorySlide = false;
		CGUserCareer.m_nBestSurvivalScore = 123;
		app.restart();
		assertEquals(18, CGUserCareer.GetAdventureLevel());
		assertEquals(2, CGUserCareer.m_arrLevelScore[6]);
		assertTrue(CGUserCareer.m_arrLevelScore[17] > 0);
		assertEquals(123, CGUserCareer.m_nBestSurvivalScore);
		assertTrue(CGUserCareer.m_bTutorialStoryJump && !CGUserCareer.m_bTutorialStorySlide);
	}
}
