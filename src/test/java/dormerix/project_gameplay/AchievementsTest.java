/*
 * Checks two achievements counted in CGAchievements' static state. Achievement 2 completes on the
 * 1000th gathered coin; achievement 5 completes on three wins in a row, and a loss resets that
 * count. Private fields are read by reflection. One of them is SoundEngine's SoundPool, whose
 * Robolectric shadow counts achievement sound playbacks; the other is AchievementsScreen's icon
 * textures. Completing achievement 2 must sound and show a popup only once, and the coin count
 * must survive an app restart.
 */
package dormerix.project_gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;

import com.dormerix.runmummyrun.Launcher;
import com.dormerix.runmummyrun.R;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIElement;
import dormerix.core_gui.UIScreen;
import dormerix.project_gui.AchievementsScreen;
import dormerix.project_gui.StoryScoreScreen;
import dormerix.system.Options;
import dormerix.system.SoundEngine;

@RunWith(RobolectricTestRunner.class)
public class AchievementsTest
{
	Launcher app = new Launcher();

	void startLevel()
	{
		app.start();
		app.loadLevel(CGEngine.eGameMode_Story, 0, 1);
	}

	/**
	 * getDeclaredField finds only fields declared on c itself, not inherited ones; o is null for a
	 * static field.
	 */
	static Object field(Class<?> c, Object o, String szName) throws Exception
	{
		Field f = c.getDeclaredField(szName);
		f.setAccessible(true);
		return f.get(o);
	}

	int achievementSounds() throws Exception
	{
		SoundPool pool = (SoundPool)field(SoundEngine.class, null, "m_Pool");
		// Counts the playbacks of R.raw.achieve that the shadow recorded on the pool.
		return shadowOf(pool).getResourcePlaybacks(R.raw.achieve).size();
	}

	void runUntilCoins(int nCoins)
	{
		// Bounded to 3000 ms of frames, so a missed coin fails the assertion rather than hanging.
		for (int t = 0; CGAchievements.m_nGatheredCoins < nCoins && t < 3000; t += Launcher.FRAME_MS)
			app.frame();
		assertEquals(nCoins, CGAchievements.m_nGatheredCoins);
	}

	@Test
	public void thousandthCoinCompletesAchievementOnceShowsItAndKeepsIt() throws Exception
	{
		startLevel();
		CGEngine.m_Track = new Track();
		for (int i = 0; i < 30; i++)
			CGEngine.m_Track.AddTrackPiece(0);
		CGEngine.m_Track.UpdateTrackLength();
		CGEngine.m_Track.AddObstacle(ObstacleData.eObstacle_Coin1, 2300);
		CGEngine.m_Track.AddObstacle(ObstacleData.eObstacle_Coin1, 2600);
		// Starting at 998, the coins at 2300 and 2600 bring the count to 999 (not yet complete)
		// and then to 1000.
		CGAchievements.m_nGatheredCoins = 998;
		runUntilCoins(999);
		assertFalse(CGAchievements.isAchievementCompleted(2));
		runUntilCoins(1000);
		assertTrue(CGAchievements.isAchievementCompleted(2));
		// The popup text is the achievement's translated name in the current language.
		assertEquals(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ACHI_NAME_2"), AchievementPopup.m_szText);
		assertEquals(1, achievementSounds());

		// After 3000 ms the popup is gone, and completing the achievement again shows no popup and
		// plays no second sound.
		app.run(3000);
		assertNull(AchievementPopup.m_szText);
		CGAchievements.completeAchievement(2);
		app.frame();
		assertNull(AchievementPopup.m_szText);
		assertEquals(1, achievementSounds());

		app.restart();
		assertEquals(1000, CGAchievements.m_nGatheredCoins);
		AchievementsScreen screen = new AchievementsScreen();
		UIScreen.SetCurrentScreen(screen);
		// For achievement 2, element 30 is expected to show icon texture 0, and texture 1 for
		// every other one; button 50 steps to the next achievement.
		Object[] icons = (Object[])field(AchievementsScreen.class, screen, "m_Textures");
		for (int i = 0; i < 10; i++)
		{
			assertSame(icons[i == 2 ? 0 : 1], field(UIElement.class, screen.findByID(30), "m_Texture"));
			app.button(50);
		}
	}

	/** Ends the current story level through the game-over path. */
	void finish(boolean bWin)
	{
		// Restarts the level and sets it active with no screen over it, so the win or death goes
		// through the game's own end path.
		CGEngine.RestartLevel();
		CGEngine.m_bGameActive = true;
		UIScreen.SetCurrentScreen(null);
		if (bWin)
			CGEngine.EventWin();
		else
			CGEngine.m_Mummy.StartDead(true);
		// 2100 ms is enough for the score screen to open.
		app.run(2100);
		assertTrue(UIScreen.GetCurrentScreen() instanceof StoryScoreScreen);
	}

	@Test
	public void threePerfectWinsInARowCompleteFiveAndALossBreaksTheStreak()
	{
		startLevel();
		// Win, win, loss, win, win leaves 5 open; only the third win after the loss completes it.
		finish(true);
		finish(true);
		finish(false);
		finish(true);
		finish(true);
		assertFalse(CGAchievements.isAchievementCompleted(5));
		finish(true);
		assertTrue(CGAchievements.isAchievementCompleted(5));
	}
}
