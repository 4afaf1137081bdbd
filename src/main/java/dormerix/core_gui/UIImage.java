package dormerix.core_gui;

import dormerix.graphic2d.CGTexture;

/**
 * A control that shows a texture (or its colour); presses pass through it.
 */
public class UIImage extends UIElement
{
	public void setTexture(CGTexture texture)
	{
		m_Texture = texture;
	}

	public boolean isTouchable()
	{
		return false;
	}
}
