/*
 * Starts the app through the Launcher and steps frames by hand. One test checks the first screen
 * and that each frame clears once. The other checks that queued input waits for the next frame.
 */
package com.dormerix.runmummyrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.project_gui.LanguageScreen;

@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	/** Records what reaches it, to see when the frame loop hands input on. */
	static class ProbeScreen extends UIScreen
	{
		int m_nBacks = 0;
		int m_nTouches = 0;

		public void onBack() { m_nBacks++; }
		public boolean keyTouchEvent(TouchCommand cmd) { m_nTouches++; return true; }
	}

	@Test
	public void firstStartShowsTheLanguageScreenAndFramesDraw()
	{
		Launcher app = new Launcher();
		app.start();
		assertTrue(UIScreen.GetCurrentScreen() instanceof LanguageScreen);

		int nClears = GLStandIn.handler(app.gl).count("glClear");
		app.run(10 * Launcher.FRAME_MS);
		// onDrawFrame calls glClear once per frame, so ten frames of time add exactly ten calls.
		assertEquals(nClears + 10, GLStandIn.handler(app.gl).count("glClear"));
	}

	@Test
	public void inputIsHandledAtTheNextFrame()
	{
		Launcher app = new Launcher();
		app.start();
		ProbeScreen probe = new ProbeScreen();
		UIScreen.SetCurrentScreen(probe);

		app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		app.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// The back key only queues a BACK, so the probe sees nothing until a frame runs
		// handleInput. The key's down and up events then give one onBack.
		assertEquals(0, probe.m_nBacks);
		app.frame();
		assertEquals(1, probe.m_nBacks);
		// The back reached the screen and did not finish the activity.
		assertFalse(app.activity.isFinishing());

		app.tap(400, 240);
		// One tap reaches keyTouchEvent twice. Because the probe returns true, none of it is
		// passed on to the game.
		assertEquals(2, probe.m_nTouches);
	}
}
