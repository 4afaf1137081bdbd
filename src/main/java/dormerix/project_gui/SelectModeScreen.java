/*
 * Shows the mode choice between story and survival. The constructor loads the layout, makes the
 * three buttons grow when selected and fills the two labels with translated text. onTouchUpAction
 * sends each button ID to its branch. Story stores the mode and builds a world-select screen whose
 * parent is this screen, so going back returns here. Survival stores the mode and goes straight to
 * a loading screen. Every leaving branch picks the next screen first, then sets readyForClose and
 * starts the out animation.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class SelectModeScreen extends UIScreen
{
	protected static final int ID_BUTTON_STORY = 10;
	protected static final int ID_BUTTON_SURVIVAL = 20;
	protected static final int ID_BUTTON_BACK = 300;
	protected static final int ID_STATIC_STORY = 11;
	protected static final int ID_STATIC_SURVIVAL = 21;
	
	public SelectModeScreen()
	{
		loadFromFile("/mode_select_view.lrs");
		this.findByID(ID_BUTTON_STORY).SetChangeSizeOnSelect(1.2f);
		this.findByID(ID_BUTTON_SURVIVAL).SetChangeSizeOnSelect(1.2f);
		this.findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
		m_nModalScreen = 1;
		UIStaticText st = (UIStaticText)findByID(ID_STATIC_STORY);
		if (st != null)
		{
			st.setAlignment(3);
			st.SetFontID(0);
			st.setFontSize(35f);
			st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_STORY"));
		}
		st = (UIStaticText)findByID(ID_STATIC_SURVIVAL);
		if (st != null)
		{
			st.setAlignment(3);
			st.SetFontID(0);
			st.setFontSize(35f);
			st.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_SURVIVAL"));
		}
	}

	public void onBack()
	{
		// A main menu parent is created when none exists, so the getParent().StartAnimationIn()
		// call at the end never runs on null. Clearing the next screen makes the close fall back
		// to the parent instead of moving forward.
		if (getParent() == null) setParent(new MainMenuScreen());
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
		getParent().StartAnimationIn();
	}

	public boolean onTouchUpAction(int nID)
	{
		// The result is false only for IDs that are none of the three buttons, so callers can tell
		// whether the touch belonged to this screen.
		boolean bHandleTouch = true;
		if (nID == ID_BUTTON_STORY)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

			// The mode is set before the next screen is built.
			CGEngine.m_nCurrentMode = CGEngine.eGameMode_Story;

			SelectWorldScreen scr = new SelectWorldScreen();
			SetNextScreen(scr);
			scr.setParent(this);
			readyForClose = true;
			StartAnimationOut();
		}
		else if (nID == ID_BUTTON_SURVIVAL)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

			CGEngine.m_nCurrentMode = CGEngine.eGameMode_Survival;

			// Unlike the story branch, the parent is cleared, so the loading screen is not linked
			// back to this one.
			setParent(null);
			SetNextScreen(new LoadingScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
		}
		else if (nID == ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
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
