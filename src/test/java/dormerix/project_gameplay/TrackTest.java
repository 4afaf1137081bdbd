package dormerix.project_gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dormerix.runmummyrun.Launcher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.project_gui.StoryScoreScreen;

@RunWith(RobolectricTestRunner.class)
public class TrackTest
{
	static Obstacle s_Target = null;
	static boolean s_bHold = false;

	Launcher app = new Launcher();

	@Before
	public void start()
	{
		app.start();
		app.loadLevel(CGEngine.eGameMode_Story, 0, 1);
	}

	static void touch(int x, int nPressed)
	{
		ApplicationData.game.processTouchCommand(new TouchCommand(x, 240, nPressed));
	}

	static boolean slides(int nType)
	{
		return nType == 1 || nType == 9 || (nType >= 2 && nType <= 4) || nType == 13 || nType == 15;
	}

	/**
	 * Starts a run of the bot with nothing kept from an earlier one.
	 */
	public static void resetBot()
	{
		s_bHold = false;
		s_Target = null;
	}

	/**
	 * Plays a frame's input as a player would: jumps ground obstacles and steps up, double jumps
	 * the 192-high ones, jumps the rolling one as it comes, holds a slide under hanging ones.
	 */
	public static void bot()
	{
		Mummy m = CGEngine.m_Mummy;
		float x = m.m_fPositionX;
		Obstacle next = null;
		for (Object o : CGEngine.m_Track.m_Obstacles)
		{
			Obstacle ob = (Obstacle)o;
			if (ob.m_bActive && (ob.m_nType < 5 || (ob.m_nType > 7 && ob.m_nType < 16)) && ob.GetCollisionBoxRight() >= x - 12.5f
				&& (next == null || ob.GetCollisionBoxLeft() < next.GetCollisionBoxLeft()))
				next = ob;
		}
		float fStep = Float.MAX_VALUE;
		for (Object o : CGEngine.m_Track.m_TrackPieces)
			if (((TrackPiece)o).m_nType == TrackPieceData.eTrackPieceType_StairUp && ((TrackPiece)o).m_fStartX > x)
				fStep = Math.min(fStep, ((TrackPiece)o).m_fStartX);
		boolean bRun = m.m_nState == Mummy.eState_Run;
		if (s_bHold)
		{
			if (next == null || !slides(next.m_nType) || next.GetCollisionBoxLeft() - x > 100)
			{
				touch(100, 0);
				s_bHold = false;
			}
			return;
		}
		if (bRun && fStep - x <= 150 && (next == null || next.GetCollisionBoxLeft() > fStep))
		{
			touch(700, 1);
			touch(700, 0);
			return;
		}
		if (next == null)
			return;
		float d = next.GetCollisionBoxLeft() - x;
		int t = next.m_nType;
		boolean bDouble = (t == 10 || t == 11);
		float fJumpAt = (t == 14) ? 0.25f * (m.m_fCurrentSpeed + 300) : bDouble ? 305 : 140;
		if (slides(t))
		{
			if (bRun && d <= 60)
			{
				touch(100, 1);
				s_bHold = true;
			}
		}
		else if ((bRun && d <= fJumpAt) || (bDouble && m.m_nState == Mummy.eState_Jump && m.m_nJumpCounter == 1 && m.m_nStateTime >= 260 && s_Target == next))
		{
			s_Target = next;
			touch(700, 1);
			touch(700, 0);
		}
	}

	/**
	 * A track of the given pieces, the mummy running at x on it (out of a story run, which would
	 * end on so short a track).
	 */
	static Mummy track(float x, int... arrTypes)
	{
		CGEngine.m_bGameActive = false;
		CGEngine.m_Track = new Track();
		for (int nType : arrTypes)
			CGEngine.m_Track.AddTrackPiece(nType);
		CGEngine.m_Mummy.Start(x);
		return CGEngine.m_Mummy;
	}

	/**
	 * Runs the mummy and the obstacles until it passes x; false when it died on the way.
	 */
	static boolean reach(float x)
	{
		Mummy m = CGEngine.m_Mummy;
		while (m.m_fPositionX < x && m.m_nState != Mummy.eState_Last)
		{
			m.Update(16);
			CGEngine.m_Track.CheckObstaclesCollision(16);
		}
		return m.m_nState != Mummy.eState_Last;
	}

	/**
	 * Meets one obstacle at 1500 on flat ground: running (0), with a jump (1), a double jump (2)
	 * or a slide (3); whether the mummy gets past it alive.
	 */
	static boolean meet(int nType, int nAction)
	{
		Mummy m = track(1000, 0, 0, 0, 0, 0);
		CGEngine.m_Track.AddObstacle(nType, 1500);
		Obstacle o = (Obstacle)CGEngine.m_Track.m_Obstacles.lastElement();
		CGLevelStats.Reset();
		float fAt = (nAction == 2) ? 305 : (nType == 14) ? 225 : (nAction == 3) ? 60 : 140;
		while (nAction > 0 && o.GetCollisionBoxLeft() - m.m_fPositionX > fAt)
			reach(m.m_fPositionX + 1);
		touch(nAction == 3 ? 100 : 700, (nAction == 0) ? 0 : 1);
		reach(m.m_fPositionX + 155);
		touch(nAction == 3 ? 100 : 700, (nAction == 2) ? 1 : 0);
		return reach(1900);
	}

	@Test
	public void groundFollowsThePiecesAStepUpMustBeJumpedAndAStepDownIsAFall()
	{
		Mummy m = track(500, 0, 0, 2, 0, 3, 0, 0);
		Track t = CGEngine.m_Track;
		assertEquals(122, t.GetGroundAltitudeForPosition(1000), 0);
		assertEquals(178, t.GetGroundAltitudeForPosition(1100), 0);
		assertEquals(178, t.GetGroundAltitudeForPosition(1700), 0);
		assertEquals(122, t.GetGroundAltitudeForPosition(1800), 0);
		assertFalse(reach(1100));

		m.Start(500);
		reach(1024 - 150);
		touch(700, 1);
		assertTrue(reach(1500));
		assertEquals(Mummy.eState_Run, m.m_nState);
		assertEquals(178, m.m_fPositionY, 0);
		reach(1800);
		assertEquals(Mummy.eState_Fall, m.m_nState);
		assertTrue(reach(2100));
		assertEquals(Mummy.eState_Run, m.m_nState);
		assertEquals(122, m.m_fPositionY, 0);
	}

	@Test
	public void obstaclesAreClearedOnlyByTheirMove()
	{
		// type, move, passes: ground (0, blinking 12) by a jump, 192-high (10) by a double jump,
		// hanging (1, the group's 2, blinking 13) and the low block (15) by a slide, the rolling
		// one (14) by a jump; the middle block (16) passes over a runner and stops a jump.
		int[][] arrCases =
		{
			{0, 0, 0}, {0, 1, 1}, {10, 1, 0}, {10, 2, 1}, {1, 0, 0}, {1, 1, 0}, {1, 3, 1}, {2, 3, 1},
			{13, 0, 0}, {13, 3, 1}, {14, 0, 0}, {14, 1, 1}, {15, 0, 0}, {15, 3, 1}, {16, 0, 1}, {16, 1, 0},
		};
		for (int[] c : arrCases)
			assertEquals(c[0] + "/" + c[1], c[2] == 1, meet(c[0], c[1]));
		// Blinking ones stop the mummy only while shown: ground ones in the second half of each
		// 3 s, hanging ones in the first.
		CGEngine.m_nTime = 2000;
		assertFalse(meet(12, 0));
		assertTrue(meet(13, 0));
	}

	@Test
	public void coinsAtTheirHeightsAndPowerUps()
	{
		// type, move, coins: a low coin is taken running, the middle and high ones by a jump.
		int[][] arrCases = {{5, 0, 1}, {6, 0, 0}, {6, 1, 1}, {7, 0, 0}, {7, 1, 1}};
		for (int[] c : arrCases)
		{
			meet(c[0], c[1]);
			assertEquals(c[0] + "/" + c[1], c[2], CGLevelStats.m_nCoins);
		}
		meet(19, 1);
		assertFalse(CGEngine.m_Mummy.IsCollisionable());
		CGEngine.m_Track.AddObstacle(0, 2300);
		assertTrue(reach(2500));

		meet(18, 1);
		assertTrue(CGEngine.m_Mummy.IsFlyingPowerup());
		meet(20, 1);
		assertFalse(((Obstacle)CGEngine.m_Track.m_Obstacles.lastElement()).m_bActive);
		assertTrue(CGEngine.m_Mummy.IsCollisionable() && !CGEngine.m_Mummy.IsFlyingPowerup());
	}

	@Test
	public void aStoryWinGivesOneTwoOrThreeStarsByTheLevelsGoodAndBestScores()
	{
		int nGood = CGEngine.m_arrStoryLevelGoodScore[9];
		int nBest = CGEngine.m_arrStoryLevelBestScore[9];
		for (int nStars = 1; nStars <= 3; nStars++)
		{
			app.loadLevel(CGEngine.eGameMode_Story, 1, 3);
			UIScreen.SetCurrentScreen(null);
			Mummy m = CGEngine.m_Mummy;
			m.StartPowerup_NoCollision(600000);
			m.m_fPositionX = CGEngine.m_Track.m_fTrackLength - 1200;
			m.m_fPositionY = CGEngine.m_Track.GetGroundAltitudeForPosition(m.m_fPositionX);
			for (int i = 0; i < 1000 && CGEngine.m_nGameResult == 0; i++)
				CGEngine.Update(16);
			// Coins bring the score to just under good, to good, then to best.
			int nTarget = (nStars == 1) ? nGood - 10 : (nStars == 2) ? nGood + 9 : nBest + 9;
			CGLevelStats.m_nCoins = (nTarget - CGLevelStats.m_nScore) / 10;
			for (int i = 0; i < 100 && !(UIScreen.GetCurrentScreen() instanceof StoryScoreScreen); i++)
				CGEngine.Update(16);
			assertEquals(nStars, ((StoryScoreScreen)UIScreen.GetCurrentScreen()).m_nCurrentScore);
		}
	}

	@Test
	public void everyStoryLevelCanBeFinishedAndItsCoinsDecideTheStars()
	{
		for (int i = 0; i < 18; i++)
		{
			app.loadLevel(CGEngine.eGameMode_Story, i / 6, i % 6);
			int nCoins = 0;
			boolean[] bKinds = new boolean[4];
			for (int nType : TrackFragment.GetFragment(0).m_ObstaclesType)
			{
				nCoins += (nType >= 5 && nType <= 7) ? 1 : 0;
				bKinds[0] |= nType == 0 || nType == 8 || nType == 10 || nType == 11;
				bKinds[1] |= nType == 1 || nType == 9 || nType == 2 || nType == 13;
				bKinds[2] |= nType == 14;
				bKinds[3] |= nType == 12 || nType == 13;
			}
			assertTrue("level " + i, bKinds[0] && bKinds[1] && bKinds[2] && bKinds[3]);
			resetBot();
			while (CGEngine.m_nGameResult == 0)
			{
				bot();
				CGEngine.Update(16);
				assertTrue("level " + i + " at " + CGEngine.m_Mummy.m_fPositionX, CGEngine.m_Mummy.m_nState != Mummy.eState_Last);
			}
			assertEquals("level " + i, nCoins, CGLevelStats.m_nCoins);
			assertTrue("level " + i, CGLevelStats.m_nScore < CGEngine.m_arrStoryLevelGoodScore[i]);
			assertTrue("level " + i, CGLevelStats.m_nScore + 10 * nCoins >= CGEngine.m_arrStoryLevelBestScore[i]);
		}
	}
}
