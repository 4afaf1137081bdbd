package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.system.Options;

/**
 * Full-screen loading of a story level or a survival run, a step a frame: startLoading, the four
 * stepLoadings, then endLoading, which sets the HUD next.
 */
public class LoadingScreen extends UIScreen
{
	protected static final int ID_STATIC_TEXT = 200;
	protected static final String LEVEL_FILE = "/level.lrs";

	protected int m_nStep = 0;

	public LoadingScreen()
	{
		loadFromFile("/loading_view.lrs");

		UIStaticText st = (UIStaticText)findByID(ID_STATIC_TEXT);
		st.setFontSize(36f);
		st.setAlignment(3);
		st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LOADING"));
		m_nModalScreen = 2;
	}

	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);
		if (readyForClose)
		{
			return;
		}
		if (m_nStep == 0)
		{
			ApplicationData.game.startLoading(LEVEL_FILE);
		}
		else if (m_nStep <= 4)
		{
			ApplicationData.game.stepLoading(LEVEL_FILE);
		}
		else
		{
			endLoading();
			readyForClose = true;
		}
		m_nStep++;
	}

	/**
	 * The last step: the game's endLoading sets the HUD next.
	 */
	protected void endLoading()
	{
		ApplicationData.game.endLoading(LEVEL_FILE);
	}

	/**
	 * Back is ignored while loading.
	 */
	public void onBack()
	{
	}

	public void paint()
	{
		Graphic2D.SetColor(0);
		Graphic2D.FillRect(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight);
		drawControlls();
		drawTransition();
	}
}
