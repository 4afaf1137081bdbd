/*
 * Checks the particle effects that gameplay starts: the burst from a taken coin, the smoke left by
 * a slide and the glow of a power-up. Each test builds a flat story track and drives the Launcher
 * frame by frame. It then checks whether an effect is in CGDynamicObj.m_CurrentDynamics through
 * IsInCurrentDynamics, where -1 means the effect has been removed. The track, the mummy and the
 * effect lists are static, so startLevel must run before any obstacle is added.
 */
package dormerix.particles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dormerix.runmummyrun.Launcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.Mummy;
import dormerix.project_gameplay.Obstacle;
import dormerix.project_gameplay.ObstacleData;
import dormerix.project_gameplay.Track;

@RunWith(RobolectricTestRunner.class)
public class DynamicObjTest
{
	Launcher app = new Launcher();

	/** Story level 2, on a long flat track. */
	void startLevel()
	{
		app.start();
		app.loadLevel(CGEngine.eGameMode_Story, 0, 1);
		// Swaps the loaded level's track for 30 pieces of type 0, so obstacles placed at a fixed x
		// sit on flat ground; the length is updated once all pieces are added.
		CGEngine.m_Track = new Track();
		for (int i = 0; i < 30; i++)
			CGEngine.m_Track.AddTrackPiece(0);
		CGEngine.m_Track.UpdateTrackLength();
	}

	Obstacle addObstacle(int nType, float x)
	{
		CGEngine.m_Track.AddObstacle(nType, x);
		// The new obstacle is taken as the last element of m_Obstacles.
		return (Obstacle)CGEngine.m_Track.m_Obstacles.lastElement();
	}

	CGDynamicObj runUntilTaken(Obstacle o)
	{
		// Bounded to 5000 ms of simulated time, so an obstacle that is never taken fails at the
		// assertion instead of looping forever.
		for (int t = 0; o.m_bActive && t < 5000; t += Launcher.FRAME_MS)
			app.frame();
		assertFalse(o.m_bActive);
		// The effect started by taking the obstacle is expected to be the newest entry in the
		// current dynamics.
		return CGDynamicObj.m_CurrentDynamics.lastElement();
	}

	@Test
	public void takenCoinBurstsAndTheBurstEndsByItself()
	{
		startLevel();
		CGDynamicObj burst = runUntilTaken(addObstacle(ObstacleData.eObstacle_Coin1, 2400));
		assertEquals(CGDynamicObj.m_Templates.get("coin.do").m_Texture, burst.m_Texture);
		app.frame();
		// One more frame after the burst starts is expected to leave more than one particle alive.
		assertTrue(burst.m_nAlive > 1);
		app.run(1000);
		// After 1000 ms with no further input, the burst has removed itself.
		assertEquals(-1, CGDynamicObj.IsInCurrentDynamics(burst));
	}

	@Test
	public void slideLeavesSmokeThatFollowsTheMummyAndFadesAfterTheSlide()
	{
		startLevel();
		Mummy m = CGEngine.m_Mummy;
		// A press held on the left side (x 100) keeps the mummy sliding for 400 ms.
		app.press(100, 240);
		app.run(400);
		CGDynamicObj smoke = m.m_BrakeSmokeDynamic;
		assertTrue(CGDynamicObj.IsInCurrentDynamics(smoke) >= 0);
		// The emitter sits 85 * 0.25 = 21.25 ahead of the mummy's x, within 1.
		assertEquals(m.m_fPositionX + 85.0f * 0.25f, smoke.m_fX, 1);
		assertTrue(smoke.m_nAlive > 3);
		// Particles are stored eValues floats apart with x first, and none is ahead of the
		// emitter, so the smoke trails behind.
		for (int i = 0; i < smoke.m_nAlive; i++)
			assertTrue(smoke.m_arrParticles[i * CGDynamicObj.eValues] <= smoke.m_fX);

		// After release the emitter stops, stays frozen in x for 300 ms while particles remain,
		// then goes after 700 ms more.
		app.release(100, 240);
		app.run(200);
		assertTrue(smoke.IsStoped());
		float x = smoke.m_fX;
		app.run(300);
		assertEquals(x, smoke.m_fX, 0);
		assertTrue(smoke.m_nAlive > 0);
		app.run(700);
		assertEquals(-1, CGDynamicObj.IsInCurrentDynamics(smoke));
	}

	@Test
	public void powerupGlowJoinsWhenTheMummyComesNearAndGoesWhenTaken()
	{
		startLevel();
		Obstacle powerup = addObstacle(ObstacleData.eObstacle_Powerup2, 4200);
		app.frame();
		CGDynamicObj glow = powerup.m_DynamicObject;
		// While the mummy is still far from x 4200, the glow is not yet in the current dynamics.
		assertEquals(-1, CGDynamicObj.IsInCurrentDynamics(glow));
		// The loop runs until the mummy comes within 1500 of the power-up, plus one frame for the
		// glow to join.
		while (CGEngine.m_Mummy.m_fPositionX + 1500 < 4200)
			app.frame();
		app.frame();
		assertTrue(CGDynamicObj.IsInCurrentDynamics(glow) >= 0);
		assertFalse(glow.IsStoped());

		while (powerup.m_fPositionX - CGEngine.m_Mummy.m_fPositionX > 150)
			app.frame();
		// Once within 150, a tap on the right side makes the jump that takes the power-up.
		app.tap(700, 240);
		runUntilTaken(powerup);
		assertTrue(glow.IsStoped());
		app.run(1500);
		assertEquals(-1, CGDynamicObj.IsInCurrentDynamics(glow));
	}
}
