package dormerix.project_gameplay;

import dormerix.graphic2d.CGTexture;

/**
 * A textured quad in world space drawn around (x, y), turned by an angle in degrees.
 */
public class Plane2DCenter
{
	public static void Init() { }
	public static void Render(CGTexture texture, float x, float y, float z, float w, float h, float fScale, float fAngle) { }
}
