package dormerix.graphic2d;

import android.graphics.Bitmap;

import dormerix.core.VectorF2;

/**
 * An image from assets (or a bitmap made at run time), uploaded to GL when first drawn.
 */
public class CGTexture
{
	public CGTexture(String szPath) { }
	public CGTexture(Bitmap bitmap) { }

	/** The image's size in pixels. */
	public int getWidth() { return 0; }
	public int getHeight() { return 0; }

	/** Binds the texture for drawing, uploading it first when it has no GL name; false when it has no image. */
	public boolean bind() { return false; }

	/** Frees the GL name; the texture uploads again when next drawn. */
	public void release() { }

	public static void GetBoxFromTexture(String szPath, VectorF2 v1, VectorF2 v2) { }
}
