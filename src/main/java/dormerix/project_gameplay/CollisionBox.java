package dormerix.project_gameplay;

/**
 * A box as fractions of an image's size, (left, top) to (right, bottom).
 */
public class CollisionBox
{
	public float left;
	public float top;
	public float right;
	public float bottom;
}
