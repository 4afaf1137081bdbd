package dormerix.project_gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.dormerix.runmummyrun.Launcher;


/**
 * The art's opaque boxes decide collisions in a running level: a sliding mummy passes under a
 * hanging obstacle that kills a running one, and a jump clears a low ground obstacle.
 */
@RunWith(RobolectricTestRunner.class)
public class CollisionTest
{
	protected Launcher app = new Launcher();

	/**
	 * Starts story level 1 of world 1 with one obstacle of the given type 400 ahead of the mummy.
	 */
	protected float startLevelWith(int nObstacleType)
	{
		app.start();
		app.loadLevel(CGEngine.eGameMode_Story, 0, 0);
		app.run(100);
		CGEngine.m_Track.m_Obstacles.removeAllElements();
		float x = CGEngine.m_Mummy.m_fPositionX + 400;
		CGEngine.m_Track.AddObstacle(nObstacleType, x);
		return x;
	}

	protected boolean runPast(float x)
	{
		for (int t = 0; t < 2000 && CGEngine.m_Mummy.m_fPositionX < x + 150 && CGEngine.m_Mummy.m_nState != Mummy.eState_Last; t += Launcher.FRAME_MS)
			app.frame();
		return CGEngine.m_Mummy.m_nState != Mummy.eState_Last;
	}

	@Test
	public void hangingObstacleKillsARunnerAndLetsASliderPass()
	{
		float x = startLevelWith(ObstacleData.eObstacle_2);
		assertEquals(false, runPast(x));

		x = startLevelWith(ObstacleData.eObstacle_2);
		app.press(100, 240);
		assertEquals(Mummy.eState_SlideIn, CGEngine.m_Mummy.m_nState);
		assertTrue(runPast(x));
	}

	@Test
	public void jumpClearsALowGroundObstacle()
	{
		// Jumping 130 ahead puts the mummy above the 96-high block while it passes it.
		float x = startLevelWith(ObstacleData.eObstacle_1);
		for (int t = 0; t < 2000 && x - CGEngine.m_Mummy.m_fPositionX > 130; t += Launcher.FRAME_MS)
			app.frame();
		app.tap(700, 240);
		assertTrue(runPast(x));
	}
}
