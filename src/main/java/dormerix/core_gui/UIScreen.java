package dormerix.core_gui;

import dormerix.core.TouchCommand;

/**
 * A screen of the UI: its controls from a layout file, its parent, transitions and touches.
 */
public class UIScreen
{
	public static final int eTransitionType_None = 0;
	public static final int eTransitionType_Black = 1;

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

	public static UIScreen GetCurrentScreen() { return m_CurrentScreen; }
	public static void SetCurrentScreen(UIScreen screen) { m_CurrentScreen = screen; }
	public static UIScreen GetNextScreen() { return m_NextScreen; }
	public static void SetNextScreen(UIScreen screen) { m_NextScreen = screen; }

	public static void UpdateScreens(int nDelta) { }
	public static void PaintScreens() { }

	public void setParent(UIScreen parent) { m_Parent = parent; }
	public UIScreen getParent() { return m_Parent; }

	public void loadFromFile(String szFile) { }
	public UIElement findByID(int nID) { return null; }

	public void SetTransition(int nIn, int nOut, int nTimeMs) { }
	public void StartTransitionOut() { }
	public void StartAnimationIn() { }
	public void StartAnimationOut() { }

	public void onUpdate(int nDelta) { lifeTime += nDelta; }
	public void onBack() { }
	public void onFocusBack() { }
	public boolean onTouchDownAction(int nID) { return false; }
	public boolean onTouchUpAction(int nID) { return false; }
	public boolean keyTouchEvent(TouchCommand cmd) { return false; }

	public void paint()
	{
		drawBackground();
		drawControlls();
		drawTransition();
	}

	public void drawBackground() { }
	public void drawControlls() { }
	public void drawTransition() { }
}
