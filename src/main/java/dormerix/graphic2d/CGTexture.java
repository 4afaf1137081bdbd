package dormerix.graphic2d;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

import dormerix.core.Log;
import dormerix.core.VectorF2;
import dormerix.system.FileManager;
import dormerix.system.OpenGLRenderer;

/**
 * An image from assets (or a bitmap made at run time), uploaded to GL with linear filtering when
 * first drawn. The image stays in memory so that the texture can upload again after its GL name
 * is freed.
 */
public class CGTexture
{
	protected Bitmap m_Bitmap;
	/** The GL name, 0 while not uploaded. */
	protected int m_nName = 0;

	public CGTexture(String szPath)
	{
		m_Bitmap = LoadBitmap(szPath);
	}

	public CGTexture(Bitmap bitmap)
	{
		m_Bitmap = bitmap;
	}

	/** The image's size in pixels. */
	public int getWidth()
	{
		return m_Bitmap == null ? 0 : m_Bitmap.getWidth();
	}

	public int getHeight()
	{
		return m_Bitmap == null ? 0 : m_Bitmap.getHeight();
	}

	/** Binds the texture for drawing, uploading it first when it has no GL name; false when it has no image. */
	public boolean bind()
	{
		if (m_Bitmap == null)
		{
			return false;
		}
		GL10 gl = OpenGLRenderer.GL;
		if (m_nName != 0)
		{
			gl.glBindTexture(GL10.GL_TEXTURE_2D, m_nName);
			return true;
		}
		int[] names = new int[1];
		gl.glGenTextures(1, names, 0);
		m_nName = names[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, m_nName);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, m_Bitmap, 0);
		TextureManager.m_Textures.addElement(this);
		return true;
	}

	/** Frees the GL name; the texture uploads again when next drawn. */
	public void release()
	{
		if (m_nName != 0)
		{
			OpenGLRenderer.GL.glDeleteTextures(1, new int[] { m_nName }, 0);
			m_nName = 0;
			TextureManager.m_Textures.removeElement(this);
		}
	}

	/**
	 * The box of the image's non-transparent pixels as fractions of its size: v1 = (left, top),
	 * v2 = (right, bottom); all 0 when the image is missing or wholly transparent.
	 */
	public static void GetBoxFromTexture(String szPath, VectorF2 v1, VectorF2 v2)
	{
		v1.x = v1.y = v2.x = v2.y = 0.0f;
		Bitmap bitmap = LoadBitmap(szPath);
		if (bitmap == null)
		{
			return;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		bitmap.recycle();

		int nLeft = w, nTop = h, nRight = 0, nBottom = 0;
		for (int y = 0; y < h; y++)
		{
			for (int x = 0; x < w; x++)
			{
				if ((pixels[y * w + x] >>> 24) != 0)
				{
					nLeft = Math.min(nLeft, x);
					nTop = Math.min(nTop, y);
					nRight = Math.max(nRight, x + 1);
					nBottom = Math.max(nBottom, y + 1);
				}
			}
		}
		if (nRight > 0)
		{
			v1.x = (float)nLeft / w;
			v1.y = (float)nTop / h;
			v2.x = (float)nRight / w;
			v2.y = (float)nBottom / h;
		}
	}

	/**
	 * The image of an asset path ("/gameplay/x.png"), or null (logged) when there is none.
	 */
	protected static Bitmap LoadBitmap(String szPath)
	{
		Bitmap bitmap = null;
		InputStream is = FileManager.OpenFile(szPath);
		if (is != null)
		{
			bitmap = BitmapFactory.decodeStream(is);
			try
			{
				is.close();
			}
			catch (IOException e)
			{
			}
		}
		if (bitmap == null)
		{
			Log.DEBUG_LOG(16, "CGTexture: no image " + szPath);
		}
		return bitmap;
	}
}
