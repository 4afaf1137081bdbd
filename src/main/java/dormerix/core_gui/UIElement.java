package dormerix.core_gui;

/**
 * A control of a screen, as findByID returns it.
 */
public class UIElement
{
	/**
	 * The control's id and its place in the 800x480 design space, as its layout line gives them.
	 */
	public int m_nID;
	public float m_fX, m_fY, m_fWidth, m_fHeight;

	public void SetChangeSizeOnSelect(float fScale) { }
	public void setVisible(boolean bVisible) { }
	public boolean getVisible() { return true; }
	public void setActive(boolean bActive) { }
	public float getHeight() { return 0; }
}
