package dormerix.core_gui;

import dormerix.graphic2d.CGTexture;

/**
 * A control that shows a texture.
 */
public class UIImage extends UIElement
{
	public void setTexture(CGTexture texture) { }
}
