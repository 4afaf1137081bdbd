package dormerix.project_gameplay;

import javax.microedition.khronos.opengles.GL10;

import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.OpenGLRenderer;

/**
 * A textured quad in world space drawn around (x, y), turned by an angle in degrees
 * (counter-clockwise), w wide and h high times the scale. It draws Plane2D's quad.
 */
public class Plane2DCenter
{
	public static void Init()
	{
		// The quad is Plane2D's, made by Plane2D.Init.
	}

	public static void Render(CGTexture texture, float x, float y, float z, float w, float h, float fScale, float fAngle)
	{
		GL10 gl = OpenGLRenderer.GL;
		gl.glPushMatrix();
		gl.glTranslatef(x, y, z);
		gl.glRotatef(fAngle, 0.0f, 0.0f, 1.0f);
		gl.glScalef(w * fScale, h * fScale, 1.0f);
		gl.glTranslatef(-0.5f, 0.5f, 0.0f);
		Graphic2D.DrawQuad(texture, Plane2D.m_Vertices, Plane2D.m_Coords, 1.0f);
		gl.glPopMatrix();
	}
}
