package com.dormerix.runmummyrun;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.OpenGLRenderer;
import dormerix.system.Options;

/**
 * The app's start: loads the settings and the career, sets up the sounds and shows the GL view
 * whose renderer runs the game from its first screen. Touches and keys are queued for the next
 * frame. Away, the sounds stop and a run waits in its pause screen.
 */
public class MainActivity extends Activity
{
	protected GLSurfaceView m_View;
	protected OpenGLRenderer m_Renderer;
	/**
	 * Whether music played when the Activity paused, so that it plays again on resume.
	 */
	protected boolean m_bMusicPlayed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		CGSoundSystem.m_AppActivity = this;
		Options.load(this);
		CGUserCareer.load(this);
		CGAchievements.load(this);
		CGSoundSystemEnums.initialize();

		// The process may have lived on after finish(): the renderer makes the first screen again.
		UIScreen.SetCurrentScreen(null);
		UIScreen.SetNextScreen(null);

		m_Renderer = new OpenGLRenderer();
		m_View = new GLSurfaceView(this);
		m_View.setRenderer(m_Renderer);
		setContentView(m_View);
	}

	public OpenGLRenderer getRenderer()
	{
		return m_Renderer;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int nPressed;
		switch (event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				nPressed = 1;
				break;
			case MotionEvent.ACTION_MOVE:
				nPressed = 2;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				nPressed = 0;
				break;
			default:
				return super.onTouchEvent(event);
		}
		m_Renderer.queueTouch(new TouchCommand((int)event.getX(), (int)event.getY(), nPressed));
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			m_Renderer.queueBack();
			return true;
		}
		m_Renderer.queueKey(new KeyCommand(keyCode, true));
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if (keyCode != KeyEvent.KEYCODE_BACK)
			m_Renderer.queueKey(new KeyCommand(keyCode, false));
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		m_Renderer.onResume();
		m_View.onResume();
		if (m_bMusicPlayed)
			ApplicationData.CheckMusic();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		m_View.onPause();
		m_Renderer.onPause();
		m_bMusicPlayed = CGSoundSystem.IsMusicPlayed();
		CGSoundSystem.StopAll();
		CGSoundSystem.StopMusic();
		Options.save(this);
		CGUserCareer.save(this);
		CGAchievements.save(this);
	}
}
