package dormerix.graphic2d;

/**
 * Makes the textures and frees their GL names.
 */
public class TextureManager
{
	public static CGTexture CreateFilteredTexture(String szPath) { return new CGTexture(szPath); }
	public static void ClearTextures() { }
}
