/*
 * Confirmation dialog for quitting the app. It loads its layout from a resource and puts a
 * translated question into the static text. Yes plays the menu sound and calls
 * ApplicationData.quitApp. No plays the same sound and goes through onBack, which closes the
 * dialog with an out animation.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class AbortAppScreen extends UIScreen
{		
	protected static final int ID_STATIC_TEXT = 60;
	protected static final int ID_BUTTON_YES = 61;
	protected static final int ID_BUTTON_NO = 63;
	

	
	
	public AbortAppScreen()
	{
		super();
		
		loadFromFile("/yesno_view.lrs");
		findByID(ID_BUTTON_YES).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_NO).SetChangeSizeOnSelect(1.2f);
		m_nModalScreen = 1;
		bDrawParent = true;
		
		UIStaticText text1 = (UIStaticText)findByID(ID_STATIC_TEXT);
		text1.setFontSize(40);
		text1.setText(ApplicationData.lp.getTranslatedString(Options.languageID,"TID_SURE_EXIT"));
		text1.setAlignment(3);
	}

	public void drawBackground()
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}

	public void onBack()
	{
		// If no parent was set, a fresh MainMenuScreen becomes the parent, so getParent() is
		// non-null from here on.
		if(getParent() == null)
			setParent(new MainMenuScreen());
		
		// The next-screen slot is cleared before the dialog is marked readyForClose and animated
		// out.
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
	}
	
	public boolean onTouchUpAction(int nID)
	{
		// Starts true. Only an ID matching neither button resets it, telling the caller the touch
		// was not handled.
		boolean bProcessed = true;
		
		if(nID == ID_BUTTON_YES)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			ApplicationData.quitApp();
		}
		else if(nID == ID_BUTTON_NO)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
		}
		else
		{
			bProcessed = false;
		}
		
		return bProcessed;
	}
}
