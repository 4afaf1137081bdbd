package dormerix.particles;

/**
 * Draws one particle as a textured quad facing the camera.
 */
public class CGParticlePlanarObject
{
}
