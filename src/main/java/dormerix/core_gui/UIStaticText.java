package dormerix.core_gui;

/**
 * A control that shows text, on one line or wrapped over many.
 */
public class UIStaticText extends UIElement
{
	public void setText(String szText) { }
	public void setFontSize(float fSize) { }
	public void SetFontID(int nID) { }
	public void setAlignment(int nAnchor) { }
	public void SetClipping(boolean bClip) { }
	public void SetInteractive(boolean bInteractive) { }
	public void Scroll(float fDelta) { }
	public void setMultiLineScrollPos(float fPos) { }
	public void automateScroll(float fDelta) { }
	public boolean isScrollersNeeded() { return false; }
}
