package dormerix.core_gui;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.CGFont;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;

/**
 * A control of a screen, as findByID returns it. Itself it is a button: a texture or a colour
 * with a word on it, lighter while pressed, darker while disabled.
 */
public class UIElement
{
	/**
	 * The control's id and its place in the 800x480 design space, as its layout line gives them.
	 */
	public int m_nID;
	public float m_fX, m_fY, m_fWidth, m_fHeight;

	protected CGTexture m_Texture = null;
	/** ARGB fill when there is no texture; 0 for none. */
	protected int m_nColor = 0;
	/** A button's word; a text control's text. */
	protected String m_szText = "";
	protected boolean m_bVisible = true;
	protected boolean m_bActive = true;
	protected boolean m_bSelected = false;
	protected float m_fChangeSize = 1.0f;

	public void SetChangeSizeOnSelect(float fScale) { m_fChangeSize = fScale; }
	public void setVisible(boolean bVisible) { m_bVisible = bVisible; }
	public boolean getVisible() { return m_bVisible; }
	public void setActive(boolean bActive) { m_bActive = bActive; }
	public float getHeight() { return m_fHeight; }

	/**
	 * Whether a press can pick this control.
	 */
	public boolean isTouchable()
	{
		return m_bActive;
	}

	public boolean contains(float x, float y)
	{
		return x >= m_fX && x < m_fX + m_fWidth && y >= m_fY && y < m_fY + m_fHeight;
	}

	/**
	 * A design-space x as a screen pixel, moved by fOffsetX and scaled by fScale around the middle.
	 */
	protected float screenX(float x, float fOffsetX, float fScale)
	{
		float fMiddle = m_fX + m_fWidth / 2;
		return UIScreen.m_fScreenOffsetX + (fMiddle + (x - fMiddle) * fScale + fOffsetX) * UIScreen.m_fScreenScale;
	}

	protected float screenY(float y, float fScale)
	{
		float fMiddle = m_fY + m_fHeight / 2;
		return UIScreen.m_fScreenOffsetY + (fMiddle + (y - fMiddle) * fScale) * UIScreen.m_fScreenScale;
	}

	/**
	 * Draws the control moved by fOffsetX design units (the screen's animation).
	 */
	public void paint(float fOffsetX)
	{
		float s = m_bSelected ? m_fChangeSize : 1.0f;
		float x1 = screenX(m_fX, fOffsetX, s), y1 = screenY(m_fY, s);
		float x2 = screenX(m_fX + m_fWidth, fOffsetX, s), y2 = screenY(m_fY + m_fHeight, s);
		if (m_Texture != null)
			Graphic2D.DrawRegion(m_Texture, x1, y1, 0.0f, 0.0f, x2, y2, 1.0f, 1.0f);
		else if (m_nColor != 0)
			Graphic2D.ClearScreen((int)x1, (int)y1, (int)(x2 - x1), (int)(y2 - y1), m_nColor);
		if (m_bSelected || !m_bActive)
			Graphic2D.ClearScreen((int)x1, (int)y1, (int)(x2 - x1), (int)(y2 - y1), m_bActive ? 0x60FFFFFF : 0xA0000000);
		if (m_szText.length() > 0)
		{
			CGFont font = ApplicationData.getFontByID(0);
			font.SetSize(Math.min(32.0f, m_fHeight * 0.6f) * s * UIScreen.m_fScreenScale);
			font.RenderString(m_szText, (x1 + x2) / 2, (y1 + y2) / 2, 3);
		}
	}
}
