package dormerix.core_gui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.system.FileManager;
import dormerix.system.Options;

/**
 * A screen of the UI: its controls from a layout file, its parent, transitions and touches.
 * The statics hold the current and the next screen and switch between them: a screen that is
 * readyForClose gives way, once its out-animation and out-transition are over, to the next
 * screen, or with none to its parent.
 */
public class UIScreen
{
	public static final int eTransitionType_None = 0;
	public static final int eTransitionType_Black = 1;

	/** How long the controls take to move in or out, in ms. */
	protected static final int ANIMATION_MS = 250;
	protected static final int eAnimation_In = 1;
	protected static final int eAnimation_Out = 2;

	public static float m_fScreenScale = 1.0f;
	public static float m_fScreenOffsetX = 0.0f;
	public static float m_fScreenOffsetY = 0.0f;

	protected static UIScreen m_CurrentScreen = null;
	protected static UIScreen m_NextScreen = null;

	public boolean readyForClose = false;
	public long lifeTime = 0;
	public int m_nModalScreen = 1;
	public boolean bDrawParent = false;

	protected UIScreen m_Parent = null;
	protected Vector<UIElement> m_Elements = new Vector<UIElement>();

	protected int m_nTransitionIn = eTransitionType_None;
	protected int m_nTransitionOut = eTransitionType_None;
	protected int m_nTransitionMs = 300;
	protected boolean m_bTransitionOut = false;
	protected int m_nTransitionTime = 0;

	protected int m_nAnimation = eAnimation_In;
	protected int m_nAnimationTime = 0;

	/** The control pressed and not yet released, and the last y of that touch (design space). */
	protected UIElement m_Pressed = null;
	protected float m_fTouchY = 0.0f;

	public static UIScreen GetCurrentScreen() { return m_CurrentScreen; }

	/**
	 * Switches to the screen at once.
	 */
	public static void SetCurrentScreen(UIScreen screen)
	{
		m_CurrentScreen = screen;
		if (screen != null)
			screen.focus();
	}

	public static UIScreen GetNextScreen() { return m_NextScreen; }
	public static void SetNextScreen(UIScreen screen) { m_NextScreen = screen; }

	/**
	 * Advances the current screen's animation and transition, switches screens when it is
	 * closed, then updates the current screen.
	 */
	public static void UpdateScreens(int nDelta)
	{
		UIScreen screen = m_CurrentScreen;
		if (screen != null)
		{
			screen.m_nAnimationTime += nDelta;
			screen.m_nTransitionTime += nDelta;
		}
		if (screen == null || (screen.readyForClose && screen.isClosed()))
		{
			if (m_NextScreen != null)
			{
				SetCurrentScreen(m_NextScreen);
				m_NextScreen = null;
			}
			else if (screen != null && screen.m_Parent != null)
			{
				SetCurrentScreen(screen.m_Parent);
				m_CurrentScreen.onFocusBack();
			}
		}
		if (m_CurrentScreen != null)
			m_CurrentScreen.onUpdate(nDelta);
	}

	/**
	 * Paints the current screen, after its parent when it draws its parent.
	 */
	public static void PaintScreens()
	{
		if (m_CurrentScreen != null)
			m_CurrentScreen.paintWithParent();
	}

	protected void paintWithParent()
	{
		if (bDrawParent && m_Parent != null)
			m_Parent.paintWithParent();
		paint();
	}

	/**
	 * Makes a screen that becomes current ready to show again: open, fading in when it had faded
	 * out, its controls moving in when they had moved out.
	 */
	protected void focus()
	{
		readyForClose = false;
		if (m_bTransitionOut)
		{
			m_bTransitionOut = false;
			m_nTransitionTime = 0;
		}
		if (m_nAnimation == eAnimation_Out)
			StartAnimationIn();
	}

	/**
	 * Whether the out-animation and out-transition, when started, are over.
	 */
	protected boolean isClosed()
	{
		return (m_nAnimation != eAnimation_Out || m_nAnimationTime >= ANIMATION_MS)
			&& (!m_bTransitionOut || m_nTransitionOut == eTransitionType_None || m_nTransitionTime >= m_nTransitionMs);
	}

	public void setParent(UIScreen parent) { m_Parent = parent; }
	public UIScreen getParent() { return m_Parent; }

	/**
	 * Reads the controls from a layout file, one a line: kind id x y w h look [word...], with
	 * kind button, image or text, look an asset path, #RRGGBB or -, and words (a language key is
	 * translated) as a button's word or the first text. A line starting with # is a comment.
	 */
	public void loadFromFile(String szFile)
	{
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(FileManager.OpenFile(szFile), StandardCharsets.UTF_8)))
		{
			String szLine;
			while ((szLine = reader.readLine()) != null)
			{
				String[] w = szLine.trim().split("\\s+", 8);
				if (w.length < 7 || w[0].startsWith("#"))
					continue;
				UIElement e = w[0].equals("image") ? new UIImage() : w[0].equals("text") ? new UIStaticText() : new UIElement();
				e.m_nID = Integer.parseInt(w[1]);
				e.m_fX = Float.parseFloat(w[2]);
				e.m_fY = Float.parseFloat(w[3]);
				e.m_fWidth = Float.parseFloat(w[4]);
				e.m_fHeight = Float.parseFloat(w[5]);
				if (w[6].startsWith("#"))
					e.m_nColor = 0xFF000000 | Integer.parseInt(w[6].substring(1), 16);
				else if (!w[6].equals("-"))
					e.m_Texture = TextureManager.CreateFilteredTexture(w[6]);
				if (w.length > 7)
					e.m_szText = ApplicationData.lp.getTranslatedString(Options.languageID, w[7]);
				m_Elements.addElement(e);
			}
		}
		catch (IOException e)
		{
			throw new RuntimeException("layout " + szFile, e);
		}
	}

	public UIElement findByID(int nID)
	{
		for (UIElement e : m_Elements)
			if (e.m_nID == nID)
				return e;
		return null;
	}

	/**
	 * The topmost visible control that a press at (x, y) in design space can pick, or null.
	 */
	protected UIElement findAt(float x, float y)
	{
		for (int i = m_Elements.size() - 1; i >= 0; i--)
		{
			UIElement e = m_Elements.elementAt(i);
			if (e.m_bVisible && e.isTouchable() && e.contains(x, y))
				return e;
		}
		return null;
	}

	public void SetTransition(int nIn, int nOut, int nTimeMs)
	{
		m_nTransitionIn = nIn;
		m_nTransitionOut = nOut;
		m_nTransitionMs = nTimeMs;
	}

	public void StartTransitionOut()
	{
		m_bTransitionOut = true;
		m_nTransitionTime = 0;
	}

	public void StartAnimationIn()
	{
		m_nAnimation = eAnimation_In;
		m_nAnimationTime = 0;
	}

	public void StartAnimationOut()
	{
		m_nAnimation = eAnimation_Out;
		m_nAnimationTime = 0;
	}

	public void onUpdate(int nDelta) { lifeTime += nDelta; }
	public void onBack() { }
	public void onFocusBack() { }
	public boolean onTouchDownAction(int nID) { return false; }
	public boolean onTouchUpAction(int nID) { return false; }

	/**
	 * A press picks the control under it and draws it selected; the release over the same
	 * control is its action; a move drags an interactive text. Returns whether the screen used
	 * the touch. A closing screen takes no more presses.
	 */
	public boolean keyTouchEvent(TouchCommand cmd)
	{
		float x = (cmd.areaX - m_fScreenOffsetX) / m_fScreenScale;
		float y = (cmd.areaY - m_fScreenOffsetY) / m_fScreenScale;
		if (cmd.onPressed == 1)
		{
			m_Pressed = readyForClose ? null : findAt(x, y);
			if (m_Pressed == null)
				return false;
			m_Pressed.m_bSelected = true;
			m_fTouchY = y;
			onTouchDownAction(m_Pressed.m_nID);
			return true;
		}
		UIElement e = m_Pressed;
		if (e == null)
			return false;
		if (cmd.onPressed == 2)
		{
			if (e instanceof UIStaticText)
				((UIStaticText)e).Scroll(m_fTouchY - y);
			m_fTouchY = y;
			return true;
		}
		e.m_bSelected = false;
		m_Pressed = null;
		if (findAt(x, y) == e)
			onTouchUpAction(e.m_nID);
		return true;
	}

	public void paint()
	{
		drawBackground();
		drawControlls();
		drawTransition();
	}

	public void drawBackground() { }

	/**
	 * Draws the visible controls; while animating they slide in from the right and out to the left.
	 */
	public void drawControlls()
	{
		float f = Math.min(1.0f, (float)m_nAnimationTime / ANIMATION_MS);
		float fOffsetX = (m_nAnimation == eAnimation_In) ? (1.0f - f) * 800.0f : (m_nAnimation == eAnimation_Out) ? -f * 800.0f : 0.0f;
		for (UIElement e : m_Elements)
			if (e.m_bVisible)
				e.paint(fOffsetX);
	}

	/**
	 * Fades from black after the screen opens and to black as it closes, for Black transitions.
	 */
	public void drawTransition()
	{
		float f = Math.min(1.0f, (float)m_nTransitionTime / m_nTransitionMs);
		float fAlpha = m_bTransitionOut ? ((m_nTransitionOut == eTransitionType_Black) ? f : 0.0f)
			: ((m_nTransitionIn == eTransitionType_Black) ? 1.0f - f : 0.0f);
		if (fAlpha > 0.0f)
			Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, (int)(fAlpha * 255) << 24);
	}
}
