package dormerix.project_gameplay;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.OpenGLRenderer;

/**
 * A textured quad in world space: top-left at (x, y), w right and h down (y grows upward), at
 * depth z, its size times the scale.
 */
public class Plane2D
{
	/** The unit quad from (0, 0) to (1, -1) and its texture corners (image top at the top). */
	protected static FloatBuffer m_Vertices = null;
	protected static FloatBuffer m_Coords = null;

	public static void Init()
	{
		m_Vertices = Graphic2D.NewBuffer(new float[] { 0, 0, 1, 0, 0, -1, 1, -1 });
		m_Coords = Graphic2D.NewBuffer(new float[] { 0, 0, 1, 0, 0, 1, 1, 1 });
	}

	public static void Render(CGTexture texture, float x, float y, float z, float w, float h, float fScale)
	{
		RenderAlpha(texture, x, y, z, w, h, fScale, 1.0f);
	}

	/**
	 * Turned by fAngle radians (counter-clockwise) around the quad's centre.
	 */
	public static void Render(CGTexture texture, float x, float y, float z, float w, float h, float fScale, float fAngle)
	{
		Plane2DCenter.Render(texture, x + w * fScale * 0.5f, y - h * fScale * 0.5f, z, w, h, fScale, (float)Math.toDegrees(fAngle));
	}

	/**
	 * Blended with fAlpha (1 opaque).
	 */
	public static void RenderAlpha(CGTexture texture, float x, float y, float z, float w, float h, float fScale, float fAlpha)
	{
		GL10 gl = OpenGLRenderer.GL;
		gl.glPushMatrix();
		gl.glTranslatef(x, y, z);
		gl.glScalef(w * fScale, h * fScale, 1.0f);
		Graphic2D.DrawQuad(texture, m_Vertices, m_Coords, fAlpha);
		gl.glPopMatrix();
	}
}
