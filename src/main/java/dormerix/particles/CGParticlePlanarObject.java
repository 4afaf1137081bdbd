package dormerix.particles;

import dormerix.graphic2d.CGTexture;
import dormerix.project_gameplay.Plane2D;

/**
 * Draws one particle as a textured square facing the camera (the camera looks along -z, so a
 * quad in the x-y plane faces it), centred on the particle, in world units.
 */
public class CGParticlePlanarObject
{
	public void Render(CGTexture texture, float x, float y, float z, float fSize, float fAlpha)
	{
		Plane2D.RenderAlpha(texture, x - fSize / 2, y + fSize / 2, z, fSize, fSize, 1.0f, fAlpha);
	}
}
