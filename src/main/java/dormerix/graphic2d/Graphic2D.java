package dormerix.graphic2d;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

import dormerix.system.OpenGLRenderer;

/**
 * Drawing in screen pixels, origin top-left, and the quad drawing that the world's planes share.
 * Textures hold premultiplied alpha (as GLUtils uploads bitmaps), so colours are premultiplied too.
 */
public class Graphic2D
{
	protected static FloatBuffer m_Vertices = NewBuffer(new float[8]);
	protected static FloatBuffer m_Coords = NewBuffer(new float[8]);
	/** The colour of FillRect, 0xRRGGBB. */
	protected static int m_nColor = 0;

	/**
	 * A direct, native-order buffer holding the given floats, as GL reads vertex arrays.
	 */
	public static FloatBuffer NewBuffer(float[] values)
	{
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}

	/**
	 * An orthographic view in pixels of a w x h screen, origin top-left, y down.
	 */
	public static void Prepare2DView(int nWidth, int nHeight)
	{
		GL10 gl = OpenGLRenderer.GL;
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(0, nWidth, nHeight, 0, -1, 1);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
	}

	/**
	 * Draws the texture rectangle (u1, v1)-(u2, v2) (fractions of the image) onto the screen
	 * rectangle (x1, y1)-(x2, y2).
	 */
	public static void DrawRegion(CGTexture texture, float x1, float y1, float u1, float v1, float x2, float y2, float u2, float v2)
	{
		SetQuad(m_Vertices, x1, y1, x2, y2);
		SetQuad(m_Coords, u1, v1, u2, v2);
		DrawQuad(texture, m_Vertices, m_Coords, 1.0f);
	}

	/**
	 * Draws a textured strip of four corners (x, y pairs) with the current matrices, faded by
	 * fAlpha; nothing when the texture has no image.
	 */
	public static void DrawQuad(CGTexture texture, FloatBuffer vertices, FloatBuffer coords, float fAlpha)
	{
		if (!texture.bind())
		{
			return;
		}
		GL10 gl = OpenGLRenderer.GL;
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, coords);
		Draw(vertices, fAlpha, fAlpha, fAlpha, fAlpha);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}

	/**
	 * Fills the rectangle with a colour 0xAARRGGBB, blended over what is drawn.
	 */
	public static void ClearScreen(int x, int y, int w, int h, int nARGB)
	{
		float a = (nARGB >>> 24) / 255.0f;
		SetQuad(m_Vertices, x, y, x + w, y + h);
		Draw(m_Vertices, ((nARGB >> 16) & 0xFF) / 255.0f * a, ((nARGB >> 8) & 0xFF) / 255.0f * a, (nARGB & 0xFF) / 255.0f * a, a);
	}

	public static void SetColor(int nRGB)
	{
		m_nColor = nRGB;
	}

	public static void FillRect(int x, int y, int w, int h)
	{
		ClearScreen(x, y, w, h, 0xFF000000 | m_nColor);
	}

	protected static void SetQuad(FloatBuffer buffer, float x1, float y1, float x2, float y2)
	{
		buffer.put(0, x1).put(1, y1).put(2, x2).put(3, y1).put(4, x1).put(5, y2).put(6, x2).put(7, y2);
	}

	protected static void Draw(FloatBuffer vertices, float r, float g, float b, float a)
	{
		GL10 gl = OpenGLRenderer.GL;
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glColor4f(r, g, b, a);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertices);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
}
