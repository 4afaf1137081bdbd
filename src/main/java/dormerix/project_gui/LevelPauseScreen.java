package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

/**
 * The pause over a run, opened by the HUD as its parent: resume (also the back key), restart
 * the run, or exit to the menu as the result screens do.
 */
public class LevelPauseScreen extends UIScreen
{
	protected static final int ID_STATIC_TITLE = 15;
	protected static final int ID_BUTTON_RESUME = 10;
	protected static final int ID_BUTTON_RESTART = 20;
	protected static final int ID_BUTTON_EXIT = 40;

	public LevelPauseScreen()
	{
		loadFromFile("/pause_view.lrs");
		this.findByID(ID_BUTTON_RESUME).SetChangeSizeOnSelect(1.2f);
		this.findByID(ID_BUTTON_RESTART).SetChangeSizeOnSelect(1.2f);
		this.findByID(ID_BUTTON_EXIT).SetChangeSizeOnSelect(1.2f);
		UIStaticText st = (UIStaticText)this.findByID(ID_STATIC_TITLE);
		st.setFontSize(50f);
		st.setAlignment(3);
		st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_PAUSE"));
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
		m_nModalScreen = 1;
		CGEngine.m_bPause = true;
	}

	/**
	 * Resumes: closes with no next screen, so the HUD comes back.
	 */
	public void onBack()
	{
		CGEngine.m_bPause = false;
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
	}

	public boolean onTouchUpAction(int nID)
	{
		boolean bHandleTouch = true;
		if (nID == ID_BUTTON_RESUME)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
		}
		else if (nID == ID_BUTTON_RESTART)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			CGEngine.RestartLevel();
			onBack();
		}
		else if (nID == ID_BUTTON_EXIT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			// Story goes back to its level choice, survival to the main menu.
			SetNextScreen(new LoadingMenuScreen(CGEngine.m_nCurrentMode != CGEngine.eGameMode_Story));
			readyForClose = true;
			StartAnimationOut();
			StartTransitionOut();
			CGEngine.m_bGameActive = false;
			CGEngine.m_bPause = false;
		}
		else
		{
			bHandleTouch = false;
		}
		return bHandleTouch;
	}

	public void drawBackground()
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
}
