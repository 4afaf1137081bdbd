/*
 * Shown first at startup. The constructor loads fonts and languages, then the layout, and then
 * sets the translated loading text. onUpdate counts updates in nTicker. On the 20th update it
 * initializes the game and loads the level in one go: start, four steps, then end. After that it
 * switches to main menu mode. Once at least 25 updates have passed and lifeTime has reached 4000
 * ms, it starts menu music if none is playing and hands off to the main menu. A touch adds 5000 to
 * lifeTime, so the handoff then waits only for the update count.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.system.Options;

public class SplashScreen extends UIScreen
{
	protected static final int ID_STATIC_TEXT = 200;

	int nTicker = 0;
	
	UIStaticText st = null;

	public SplashScreen()
	{
		ApplicationData.loadFonts();
		ApplicationData.loadLanguages();

		loadFromFile("/splash_view.lrs");

		st = (UIStaticText)findByID(ID_STATIC_TEXT);
		if (st != null)
		{
			st.setFontSize(36f);
			st.setAlignment(3);
			st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LOADING"));
		}
		m_nModalScreen = 2;
		SetTransition(eTransitionType_Black, eTransitionType_Black, 200);
	}

	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);
		nTicker++;
		// The readyForClose guard stops both the load and the handoff from repeating on later
		// updates while the screen animates out.
		if (!readyForClose)
		{
			// nTicker only grows, so this load block runs exactly once.
			if (nTicker == 20)
			{
				ApplicationData.initGame();
				ApplicationData.game.startLoading("/level.lrs");
				ApplicationData.game.stepLoading("/level.lrs");
				ApplicationData.game.stepLoading("/level.lrs");
				ApplicationData.game.stepLoading("/level.lrs");
				ApplicationData.game.stepLoading("/level.lrs");
				ApplicationData.game.endLoading("/level.lrs");
				CGEngine.m_bGameActive = false;
				ApplicationData.setMainMenuMode();
			}
			if ((nTicker >= 25) && (lifeTime >= 4000))
			{
				if (!CGSoundSystem.IsMusicPlayed())
					ApplicationData.PlayMusicMenu();
				SetNextScreen(new MainMenuScreen());
				readyForClose = true;
				StartTransitionOut();
				StartAnimationOut();
			}
		}
	}

	public boolean onTouchUpAction(int nID)
	{
		// Returning false means no button on this screen is ever treated as handled.
		return false;
	}

	public boolean keyTouchEvent(TouchCommand cmd)
	{
		lifeTime += 5000;
		//a touch cuts the splash wait short
		return true;
	}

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
