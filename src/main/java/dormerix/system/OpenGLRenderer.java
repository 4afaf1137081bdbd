package dormerix.system;

import android.opengl.GLSurfaceView;

import java.util.Vector;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.graphic3d.CGCamera;
import dormerix.project_gameplay.AchievementPopup;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gui.HudScreen;
import dormerix.project_gui.LanguageScreen;
import dormerix.project_gui.SplashScreen;

/**
 * The frame loop: handles the input queued since the last frame, updates the screens and the
 * game, and draws them.
 */
public class OpenGLRenderer implements GLSurfaceView.Renderer
{
	/**
	 * The GL of the current frame.
	 */
	public static GL10 GL = null;

	/**
	 * Stands for the back key in the input queue.
	 */
	protected static final Object BACK = new Object();

	protected final Vector<Object> m_Input = new Vector<Object>();
	protected long m_nLastFrameTime = -1;
	protected long m_nFPSTime = 0;
	protected int m_nFPSFrames = 0;

	public void queueTouch(TouchCommand cmd)
	{
		m_Input.addElement(cmd);
	}

	public void queueKey(KeyCommand cmd)
	{
		m_Input.addElement(cmd);
	}

	public void queueBack()
	{
		m_Input.addElement(BACK);
	}

	/**
	 * The app goes to the background (the GL thread no longer draws): a run in progress opens
	 * its pause screen, as the back key does.
	 */
	public void onPause()
	{
		UIScreen screen = UIScreen.GetCurrentScreen();
		if (screen instanceof HudScreen && CGEngine.m_bGameActive && !CGEngine.m_bPause)
			screen.onBack();
	}

	/**
	 * Time spent away is no frame step: the first frame after it steps by 0.
	 */
	public void onResume()
	{
		m_nLastFrameTime = -1;
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		GL = gl;
		// A new surface has none of the old GL names: textures upload again when drawn.
		TextureManager.ClearTextures();
	}

	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		GL = gl;
		ApplicationData.screenWidth = width;
		ApplicationData.screenHeight = height;
		CGCamera.m_nViewDX = width;
		CGCamera.m_nViewDY = height;
		gl.glViewport(0, 0, width, height);

		// The UI uses the engine's fit of the 800x480 design space.
		CGEngine.Load1(null);
		UIScreen.m_fScreenScale = CGEngine.m_fEngineScale;
		UIScreen.m_fScreenOffsetX = CGEngine.m_fScreenOffsetX;
		UIScreen.m_fScreenOffsetY = CGEngine.m_fScreenOffsetY;

		if (UIScreen.GetCurrentScreen() == null && UIScreen.GetNextScreen() == null)
		{
			ApplicationData.loadFonts();
			UIScreen.SetCurrentScreen(Options.isLanguageSelected ? new SplashScreen() : new LanguageScreen());
		}
	}

	public void onDrawFrame(GL10 gl)
	{
		GL = gl;
		long nNow = ApplicationData.getAppTime();
		int nDelta = (m_nLastFrameTime < 0) ? 0 : (int)(nNow - m_nLastFrameTime);
		m_nLastFrameTime = nNow;

		handleInput();

		UIScreen.UpdateScreens(nDelta);

		gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		UIScreen screen = UIScreen.GetCurrentScreen();
		if (ApplicationData.game != null && (screen == null || screen.m_nModalScreen != 2))
		{
			ApplicationData.game.updateLogic(nDelta);
			ApplicationData.game.drawGamePlay();
		}

		Graphic2D.Prepare2DView(ApplicationData.screenWidth, ApplicationData.screenHeight);
		UIScreen.PaintScreens();
		AchievementPopup.Paint(nDelta);

		m_nFPSFrames++;
		m_nFPSTime += nDelta;
		if (m_nFPSTime >= 1000)
		{
			ApplicationData.m_nStats_FPS = (int)(m_nFPSFrames * 1000 / m_nFPSTime);
			m_nFPSFrames = 0;
			m_nFPSTime = 0;
		}
	}

	protected void handleInput()
	{
		while (!m_Input.isEmpty())
		{
			Object cmd = m_Input.remove(0);
			UIScreen screen = UIScreen.GetCurrentScreen();
			if (cmd == BACK)
			{
				if (screen != null)
					screen.onBack();
			}
			else if (cmd instanceof KeyCommand)
			{
				if (ApplicationData.game != null)
					ApplicationData.game.processKeyCommand((KeyCommand)cmd);
			}
			else if (screen == null || !screen.keyTouchEvent((TouchCommand)cmd))
			{
				// A touch that no control takes goes to the game under an overlay screen.
				if (ApplicationData.game != null && (screen == null || screen.m_nModalScreen == 0))
					ApplicationData.game.processTouchCommand((TouchCommand)cmd);
			}
		}
	}
}
