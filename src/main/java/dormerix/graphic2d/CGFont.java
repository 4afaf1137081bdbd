package dormerix.graphic2d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A font that draws with the platform's typeface, in white: each string is drawn once into a
 * bitmap, kept as a texture for the strings used lately, and drawn as a quad.
 */
public class CGFont
{
	/** How many string textures a font keeps. */
	protected static final int CACHE_SIZE = 64;

	protected Paint m_Paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/** String textures by pixel size and text, the least lately drawn first. */
	protected LinkedHashMap<String, CGTexture> m_Cache = new LinkedHashMap<String, CGTexture>(16, 0.75f, true)
	{
		protected boolean removeEldestEntry(Map.Entry<String, CGTexture> eldest)
		{
			if (size() <= CACHE_SIZE)
				return false;
			eldest.getValue().release();
			return true;
		}
	};

	public CGFont()
	{
		m_Paint.setColor(0xFFFFFFFF);
	}

	/**
	 * The size in screen pixels.
	 */
	public void SetSize(float fSize)
	{
		m_Paint.setTextSize(fSize);
	}

	/**
	 * The width of a line of text in pixels at the current size.
	 */
	public float GetStringWidth(String szText)
	{
		return m_Paint.measureText(szText);
	}

	public String encodeDynamicString(String szText)
	{
		return szText.replace('\n', '\u00ff');
	}

	/**
	 * Draws one line of text at (x, y) in screen pixels; nAnchor is J2ME's anchor bits.
	 */
	public void RenderString(String szText, float x, float y, int nAnchor)
	{
		RenderString(szText, x, y, nAnchor, -Float.MAX_VALUE, Float.MAX_VALUE);
	}

	/**
	 * Draws one line of text, only the part of it between fClipTop and fClipBottom.
	 */
	public void RenderString(String szText, float x, float y, int nAnchor, float fClipTop, float fClipBottom)
	{
		int nSize = Math.round(m_Paint.getTextSize());
		if (szText.length() == 0 || nSize < 1)
			return;
		String szKey = nSize + "|" + szText;
		CGTexture texture = m_Cache.get(szKey);
		if (texture == null)
		{
			Bitmap bitmap = Bitmap.createBitmap((int)Math.ceil(m_Paint.measureText(szText)) + 1, (int)Math.ceil(nSize * 1.25f), Bitmap.Config.ARGB_8888);
			new Canvas(bitmap).drawText(szText, 0, nSize, m_Paint);
			texture = new CGTexture(bitmap);
			m_Cache.put(szKey, texture);
		}

		float w = texture.getWidth(), h = texture.getHeight();
		x -= ((nAnchor & 1) != 0) ? w / 2 : ((nAnchor & 8) != 0) ? w : 0;
		y -= ((nAnchor & 2) != 0) ? h / 2 : ((nAnchor & 32) != 0) ? h : 0;
		float y1 = Math.max(y, fClipTop), y2 = Math.min(y + h, fClipBottom);
		if (y1 < y2)
			Graphic2D.DrawRegion(texture, x, y1, 0.0f, (y1 - y) / h, x + w, y2, 1.0f, (y2 - y) / h);
	}
}
