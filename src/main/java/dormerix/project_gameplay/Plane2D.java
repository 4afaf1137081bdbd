package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;

/**
 * A textured quad in world space: top-left at (x, y), w right and h down (y grows upward).
 */
public class Plane2D
{
	public static void Init() { }
	public static void Render(CGTexture texture, float x, float y, float z, float w, float h, float fScale) { }
	public static void Render(CGTexture texture, float x, float y, float z, float w, float h, float fScale, float fAngle) { }
	public static void RenderAlpha(CGTexture texture, float x, float y, float z, float w, float h, float fScale, float fAlpha) { }
}
