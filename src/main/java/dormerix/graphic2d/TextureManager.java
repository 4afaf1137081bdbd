package dormerix.graphic2d;

import java.util.Vector;

/**
 * Makes the textures and frees their GL names. A texture is listed here from its upload until its
 * name is freed, so ClearTextures reaches every GL name there is; a cleared texture that is still
 * held uploads again when next drawn.
 */
public class TextureManager
{
	protected static Vector<CGTexture> m_Textures = new Vector<CGTexture>();

	public static CGTexture CreateFilteredTexture(String szPath)
	{
		return new CGTexture(szPath);
	}

	public static void ClearTextures()
	{
		// release() takes each texture off the list.
		while (!m_Textures.isEmpty())
		{
			m_Textures.lastElement().release();
		}
	}
}
