package dormerix.graphic2d;

/**
 * Drawing in screen pixels, origin top-left.
 */
public class Graphic2D
{
	public static void Prepare2DView(int nWidth, int nHeight) { }
	public static void DrawRegion(CGTexture texture, float x1, float y1, float u1, float v1, float x2, float y2, float u2, float v2) { }
	public static void ClearScreen(int x, int y, int w, int h, int nARGB) { }
	public static void SetColor(int nRGB) { }
	public static void FillRect(int x, int y, int w, int h) { }
}
