package com.dormerix.runmummyrun;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIElement;
import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGUserCareer;

/**
 * Stand-in for the phone (not part of the game): builds the Activity under Robolectric, gives its
 * renderer an 800x480 surface with the GL stand-in, runs 16 ms frames while the clock advances,
 * lets MediaPlayer know the raw media, sends touches and the back key, and closes the Activity
 * once it finishes.
 *
 * Run as a script: mvn -q test -Dtest=Launcher -Dscript=scripts/start.txt
 * One command a line: wait MS, tap X Y, press X Y, release X Y, button ID, back, restart, away MS,
 * reopen.
 * Each command prints one line with the state of the game after it. Tests use the same methods.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher
{
	public static final int WIDTH = 800;
	public static final int HEIGHT = 480;
	public static final int FRAME_MS = 16;

	/** The first values of the game's static fields, as a new process has them. */
	protected static Map<Field, Object> s_FirstValues = null;

	public ActivityController<MainActivity> controller;
	public MainActivity activity;
	public GL10 gl;

	/**
	 * Starts the app as on a phone whose app process is new; what the app saved stays.
	 */
	public MainActivity start()
	{
		resetStatics();
		return open();
	}

	/**
	 * Builds a new Activity in the running process and gives it its surface.
	 */
	protected MainActivity open()
	{
		// An hour long, so looped music never ends in a test: each loop doubles the shadow player's queued messages.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		gl = GLStandIn.create();
		activity.getRenderer().onSurfaceCreated(gl, null);
		activity.getRenderer().onSurfaceChanged(gl, WIDTH, HEIGHT);
		return activity;
	}

	/**
	 * Closes the app (it saves as it pauses) and starts it again.
	 */
	public MainActivity restart()
	{
		close();
		return start();
	}

	/**
	 * Closes the Activity and opens a new one in the same process, whose static state stays, as
	 * Android does after finish().
	 */
	public MainActivity reopen()
	{
		close();
		return open();
	}

	/**
	 * Closes the Activity as Android does once it finishes: it pauses, stops and is destroyed.
	 */
	public void close()
	{
		if (!activity.isDestroyed())
			controller.pause().stop().destroy();
	}

	/**
	 * The app goes to the background for ms and comes back; one frame runs.
	 */
	public void away(int nMs)
	{
		controller.pause();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(nMs));
		controller.resume();
		frame();
	}

	/**
	 * Loads a run of the mode, world and level at once, as the loading screen does a step a
	 * frame, and shows its HUD; the story tutorials count as seen.
	 */
	public void loadLevel(int nMode, int nWorld, int nLevel)
	{
		if (ApplicationData.game == null)
			ApplicationData.initGame();
		CGUserCareer.m_bTutorialStoryJump = CGUserCareer.m_bTutorialStorySlide = CGUserCareer.m_bTutorialStoryDoubleJump = false;
		CGEngine.m_nCurrentMode = nMode;
		CGEngine.m_nCurrentWorld = nWorld;
		CGEngine.m_nCurrentLevel = nLevel;
		ApplicationData.game.startLoading("/level.lrs");
		for (int i = 0; i < 4; i++)
			ApplicationData.game.stepLoading("/level.lrs");
		ApplicationData.game.endLoading("/level.lrs");
		UIScreen.SetCurrentScreen(UIScreen.GetNextScreen());
		UIScreen.SetNextScreen(null);
	}

	public void frame()
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
		activity.getRenderer().onDrawFrame(gl);
	}

	public void run(int nMs)
	{
		for (int t = 0; t < nMs; t += FRAME_MS)
			frame();
	}

	public void touch(int nAction, int x, int y)
	{
		long t = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(t, t, nAction, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
		frame();
	}

	public void press(int x, int y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void release(int x, int y)
	{
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void tap(int x, int y)
	{
		press(x, y);
		release(x, y);
	}

	/**
	 * Taps the middle of a control of the current screen.
	 */
	public void button(int nID)
	{
		UIElement e = UIScreen.GetCurrentScreen().findByID(nID);
		tap((int)(UIScreen.m_fScreenOffsetX + (e.m_fX + e.m_fWidth / 2) * UIScreen.m_fScreenScale),
			(int)(UIScreen.m_fScreenOffsetY + (e.m_fY + e.m_fHeight / 2) * UIScreen.m_fScreenScale));
	}

	public void back()
	{
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
	}

	public String status()
	{
		UIScreen screen = UIScreen.GetCurrentScreen();
		return String.format("screen=%s mode=%d world=%d level=%d active=%b pause=%b score=%d coins=%d mummy=%s music=%b",
			screen == null ? "-" : screen.getClass().getSimpleName(),
			CGEngine.m_nCurrentMode, CGEngine.m_nCurrentWorld, CGEngine.m_nCurrentLevel,
			CGEngine.m_bGameActive, CGEngine.m_bPause, CGLevelStats.m_nScore, CGLevelStats.m_nCoins,
			CGEngine.m_Mummy == null ? "-" : CGEngine.m_Mummy.m_nState + "@" + (int)CGEngine.m_Mummy.m_fPositionX,
			CGSoundSystem.IsMusicPlayed());
	}

	public void execute(String szLine)
	{
		String[] w = szLine.trim().split("\\s+");
		switch (w[0])
		{
			case "wait": run(Integer.parseInt(w[1])); break;
			case "tap": tap(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
			case "press": press(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
			case "release": release(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
			case "button": button(Integer.parseInt(w[1])); break;
			case "back": back(); break;
			case "restart": restart(); break;
			case "away": away(Integer.parseInt(w[1])); break;
			case "reopen": reopen(); break;
			default: throw new IllegalArgumentException("unknown command: " + szLine);
		}
		if (activity.isFinishing())
			close();
	}

	@Test
	public void runScript() throws Exception
	{
		start();
		for (String szLine : Files.readAllLines(Paths.get(System.getProperty("script", "scripts/start.txt"))))
		{
			if (szLine.trim().isEmpty() || szLine.trim().startsWith("#"))
				continue;
			execute(szLine);
			System.out.println(szLine.trim() + " | " + status());
		}
	}

	/**
	 * Gives the game's static fields back their first values (arrays and collections as copies),
	 * as a new app process would have them.
	 */
	protected static void resetStatics()
	{
		try
		{
			if (s_FirstValues == null)
			{
				s_FirstValues = new LinkedHashMap<Field, Object>();
				for (Class<?> c : gameClasses())
					for (Field f : c.getDeclaredFields())
						if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && !f.isSynthetic())
						{
							f.setAccessible(true);
							s_FirstValues.put(f, copy(f.get(null)));
						}
			}
			for (Map.Entry<Field, Object> e : s_FirstValues.entrySet())
				e.getKey().set(null, copy(e.getValue()));
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}

	protected static Object copy(Object value) throws Exception
	{
		if (value != null && value.getClass().isArray())
		{
			int n = Array.getLength(value);
			Object copy = Array.newInstance(value.getClass().getComponentType(), n);
			for (int i = 0; i < n; i++)
				Array.set(copy, i, copy(Array.get(value, i)));
			return copy;
		}
		if (value instanceof java.util.Collection || value instanceof java.util.Map)
		{
			Method clone = value.getClass().getMethod("clone");
			return clone.invoke(value);
		}
		return value;
	}

	protected static List<Class<?>> gameClasses() throws Exception
	{
		String szProbe = "dormerix/core/ApplicationData.class";
		File root = new File(Launcher.class.getClassLoader().getResource(szProbe).toURI()).getParentFile().getParentFile().getParentFile();
		List<Class<?>> classes = new ArrayList<Class<?>>();
		try (Stream<Path> files = Files.walk(root.toPath()))
		{
			for (Path p : (Iterable<Path>)files::iterator)
			{
				String szName = root.toPath().relativize(p).toString();
				if (szName.endsWith(".class") && (szName.startsWith("dormerix") || szName.startsWith("com")))
					classes.add(Class.forName(szName.replace(File.separatorChar, '.').replaceAll("\\.class$", ""), true, Launcher.class.getClassLoader()));
			}
		}
		return classes;
	}
}
