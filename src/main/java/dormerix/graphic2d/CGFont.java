package dormerix.graphic2d;

/**
 * A font that draws with the platform's typeface.
 */
public class CGFont
{
	public void SetSize(float fSize) { }
	public String encodeDynamicString(String szText) { return szText.replace('\n', '\u00ff'); }
	public void RenderString(String szText, float x, float y, int nAnchor) { }
}
