package dormerix.project_gameplay;

import java.util.Vector;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGFont;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.system.Options;

/**
 * Shows a completed achievement's name for a few seconds over any screen: a box that slides down
 * from the top edge with the achievement icon and the name. Achievements completed together are
 * shown one after another.
 */
public class AchievementPopup
{
	public static final int eShowTime = 3000;
	public static final int eSlideTime = 300;
	/** The box in the 800x480 design space. */
	protected static final int eBoxX = 190;
	protected static final int eBoxY = 12;
	protected static final int eBoxW = 420;
	protected static final int eBoxH = 80;

	protected static CGTexture m_Icon = null;
	protected static Vector<Integer> m_Waiting = new Vector<Integer>();
	/** The name being shown, null when no popup is up. */
	protected static String m_szText = null;
	protected static int m_nTime = 0;

	public static void Init()
	{
		m_Icon = TextureManager.CreateFilteredTexture("/menu/ico_achi_on.png");
	}

	public static void Show(int nID)
	{
		m_Waiting.addElement(nID);
	}

	public static void Paint(int nDeltaTimeInMs)
	{
		if (m_szText == null)
		{
			if (m_Waiting.isEmpty())
				return;
			m_szText = ApplicationData.lp.getTranslatedString(Options.languageID, "TID_ACHI_NAME_" + m_Waiting.remove(0));
			m_nTime = 0;
		}

		// Slides in during the first eSlideTime ms and out during the last.
		float fShown = Math.min(eSlideTime, Math.min(m_nTime, eShowTime - m_nTime)) / (float)eSlideTime;
		float s = UIScreen.m_fScreenScale;
		float x = UIScreen.m_fScreenOffsetX + eBoxX * s;
		float y = UIScreen.m_fScreenOffsetY + (eBoxY - (1.0f - fShown) * (eBoxY + eBoxH)) * s;

		Graphic2D.ClearScreen((int)x, (int)y, (int)(eBoxW * s), (int)(eBoxH * s), 0xCC000000);
		Graphic2D.DrawRegion(m_Icon, x + 8 * s, y + 8 * s, 0, 0, x + 72 * s, y + 72 * s, 1, 1);
		CGFont font = ApplicationData.getFontByID(0);
		font.SetSize(28 * s);
		font.RenderString(m_szText, x + (80 + eBoxW) / 2 * s, y + eBoxH / 2 * s, 3);

		m_nTime += nDeltaTimeInMs;
		if (m_nTime >= eShowTime)
			m_szText = null;
	}
}
