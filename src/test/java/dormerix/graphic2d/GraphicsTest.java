/*
 * Uses the Launcher's GL call counts to check uploads and draws. It compares glGenTextures,
 * glDeleteTextures and glDrawArrays before and after each step. It also collects the log lines
 * that report a missing image while every story world is loaded and the art-heavy screens are
 * built.
 */
package dormerix.graphic2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.dormerix.runmummyrun.GLStandIn;
import com.dormerix.runmummyrun.Launcher;

import dormerix.core.ApplicationData;
import dormerix.core.VectorF2;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.Mummy;
import dormerix.project_gameplay.ObstacleData;
import dormerix.project_gameplay.Plane2D;
import dormerix.project_gui.AchievementsScreen;
import dormerix.project_gui.HelpScreen;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.SurvivalScoreScreen;
import dormerix.project_gui.TutorialDoubleJumpScreen;

/**
 * Textures: collision boxes read from the art, uploading again after ClearTextures, and the art
 * that the code names all shipping.
 */
@RunWith(RobolectricTestRunner.class)
public class GraphicsTest
{
	protected Launcher app = new Launcher();

	@Test
	public void collisionBoxesAreTheArtsOpaqueBoxes()
	{
		app.start();
		// The game must exist before the mummy is built, because its Init fills the collision
		// boxes checked below.
		ApplicationData.initGame();
		Mummy mummy = new Mummy();
		mummy.Init();
		// A sliding mummy fills the lower 40% of its frame, a running one all of it.
		assertEquals(0.6f, mummy.m_CollisionBoxSlideIn[0].top, 1e-6f);
		assertEquals(0.0f, mummy.m_CollisionBoxRun[0].top, 1e-6f);
		// A hanging obstacle ends at 80% of its height.
		ObstacleData.Init(0);
		assertEquals(0.8f, ObstacleData.m_Data[ObstacleData.eObstacle_2].m_fCollisionBottom, 1e-6f);

		// A missing image gives an empty box.
		CGTexture.GetBoxFromTexture("/gameplay/none.png", VectorF2.g_Vector1, VectorF2.g_Vector2);
		assertEquals(0.0f, VectorF2.g_Vector2.y, 0.0f);
	}

	@Test
	public void clearedTextureUploadsAgainWhenDrawn()
	{
		app.start();
		GLStandIn gl = GLStandIn.handler(app.gl);
		CGTexture coin = TextureManager.CreateFilteredTexture("/gameplay/money.png");
		Plane2D.Init();
		// Render and then RenderAlpha of the same texture generate its GL name only once, so the
		// count rises by one.
		int nUploads = gl.count("glGenTextures");
		Plane2D.Render(coin, 0, 0, 0, 32, 32, 1.0f);
		Plane2D.RenderAlpha(coin, 0, 0, 0, 32, 32, 1.0f, 0.5f);
		assertEquals(nUploads + 1, gl.count("glGenTextures"));

		int nDeletes = gl.count("glDeleteTextures");
		TextureManager.ClearTextures();
		// After ClearTextures drops the GL names, the next Render generates one again, which
		// brings the count to nUploads + 2.
		assertTrue(gl.count("glDeleteTextures") > nDeletes);
		Plane2D.Render(coin, 0, 0, 0, 32, 32, 1.0f, 1.0f);
		assertEquals(nUploads + 2, gl.count("glGenTextures"));

		// A texture without an image draws nothing.
		int nDraws = gl.count("glDrawArrays");
		Graphic2D.DrawRegion(TextureManager.CreateFilteredTexture("/gameplay/none.png"), 0, 0, 0, 0, 10, 10, 1, 1);
		assertEquals(nDraws, gl.count("glDrawArrays"));
	}

	@Test
	public void everyTextureTheCodeNamesShips()
	{
		app.start();
		// Loading level 0 of worlds 0, 1 and 2 in story mode asks for each world's art.
		for (int w = 0; w < 3; w++)
			app.loadLevel(CGEngine.eGameMode_Story, w, 0);
		new HudScreen();
		new AchievementsScreen();
		new HelpScreen();
		new SurvivalScoreScreen(0);
		new TutorialDoubleJumpScreen();

		List<String> missing = new ArrayList<String>();
		// Each missing file logs "CGTexture: no image" under the tag dormerix. Comparing the list
		// with an empty one prints any such messages on failure.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("dormerix"))
			if (item.msg.contains("CGTexture: no image"))
				missing.add(item.msg);
		assertEquals(new ArrayList<String>(), missing);
	}
}
