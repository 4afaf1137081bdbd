package dormerix.core;

/**
 * A 2D vector of floats. g_Vector1 and g_Vector2 are shared scratch vectors for calls that hand
 * back two points.
 */
public class VectorF2
{
	public static VectorF2 g_Vector1 = new VectorF2();
	public static VectorF2 g_Vector2 = new VectorF2();

	public float x;
	public float y;
}
