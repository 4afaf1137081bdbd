package dormerix.core_gui;

import java.util.Vector;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.CGFont;

/**
 * A control that shows text, wrapped at its width into lines ('\u00ff' breaks a line), aligned
 * by J2ME's anchor bits, optionally clipped to its box and scrolled (by code or by dragging).
 */
public class UIStaticText extends UIElement
{
	protected int m_nFontID = 0;
	protected float m_fFontSize = 32.0f;
	protected int m_nAlignment = 3;
	protected boolean m_bClipping = false;
	protected boolean m_bInteractive = false;
	/** How far the text is scrolled up, in design units. */
	protected float m_fScrollPos = 0.0f;
	/** The wrapped lines; null when the text, font or size changed since. */
	protected Vector<String> m_Lines = null;

	public void setText(String szText)
	{
		if (!szText.equals(m_szText))
		{
			m_szText = szText;
			m_Lines = null;
		}
	}

	public void setFontSize(float fSize)
	{
		m_fFontSize = fSize;
		m_Lines = null;
	}

	public void SetFontID(int nID)
	{
		m_nFontID = nID;
		m_Lines = null;
	}

	public void setAlignment(int nAnchor) { m_nAlignment = nAnchor; }
	public void SetClipping(boolean bClip) { m_bClipping = bClip; }
	public void SetInteractive(boolean bInteractive) { m_bInteractive = bInteractive; }

	public boolean isTouchable()
	{
		return m_bInteractive && m_bActive;
	}

	/**
	 * Scrolls by fDelta (positive moves the text up), kept between the top and the last line.
	 */
	public void Scroll(float fDelta)
	{
		m_fScrollPos = Math.max(0.0f, Math.min(m_fScrollPos + fDelta, getTextHeight() - m_fHeight));
	}

	public void setMultiLineScrollPos(float fPos)
	{
		m_fScrollPos = fPos;
	}

	/**
	 * Scrolls on by fDelta; once the text has left the box at the top it comes in again from below.
	 */
	public void automateScroll(float fDelta)
	{
		m_fScrollPos += fDelta;
		if (m_fScrollPos > getTextHeight())
			m_fScrollPos = -m_fHeight;
	}

	public boolean isScrollersNeeded()
	{
		return getTextHeight() > m_fHeight;
	}

	protected float getLineHeight()
	{
		return m_fFontSize * 1.25f;
	}

	protected float getTextHeight()
	{
		return getLines().size() * getLineHeight();
	}

	protected Vector<String> getLines()
	{
		if (m_Lines != null)
			return m_Lines;
		m_Lines = new Vector<String>();
		CGFont font = ApplicationData.getFontByID(m_nFontID);
		font.SetSize(m_fFontSize);
		for (String szParagraph : m_szText.split("\u00ff", -1))
		{
			String szLine = null;
			for (String szWord : szParagraph.split(" "))
			{
				if (szLine == null)
					szLine = szWord;
				else if (font.GetStringWidth(szLine + " " + szWord) > m_fWidth)
				{
					m_Lines.add(szLine);
					szLine = szWord;
				}
				else
					szLine += " " + szWord;
			}
			m_Lines.add(szLine);
		}
		return m_Lines;
	}

	public void paint(float fOffsetX)
	{
		Vector<String> lines = getLines();
		float fLine = getLineHeight();
		float fTextHeight = lines.size() * fLine;
		float y = m_fY - m_fScrollPos;
		if (fTextHeight <= m_fHeight && (m_nAlignment & 16) == 0)
			y += ((m_nAlignment & 32) != 0) ? m_fHeight - fTextHeight : (m_fHeight - fTextHeight) / 2;
		float x = ((m_nAlignment & 4) != 0) ? m_fX : ((m_nAlignment & 8) != 0) ? m_fX + m_fWidth : m_fX + m_fWidth / 2;
		int nAnchor = 16 | (((m_nAlignment & 12) != 0) ? (m_nAlignment & 12) : 1);
		float fTop = m_bClipping ? screenY(m_fY, 1.0f) : -Float.MAX_VALUE;
		float fBottom = m_bClipping ? screenY(m_fY + m_fHeight, 1.0f) : Float.MAX_VALUE;

		CGFont font = ApplicationData.getFontByID(m_nFontID);
		font.SetSize(m_fFontSize * UIScreen.m_fScreenScale);
		for (int i = 0; i < lines.size(); i++)
			font.RenderString(lines.get(i), screenX(x, fOffsetX, 1.0f), screenY(y + i * fLine, 1.0f), nAnchor, fTop, fBottom);
	}
}
