/*
 * End-of-game screen. Its constructor marks the engine inactive and paused, and shows the
 * translated end-game title without drawing the parent. The exit button plays the menu sound and
 * hands over to a new LoadingMenuScreen(true) with an animation and a transition out. At that
 * point it leaves the game inactive but lifts the pause. onBack is empty, so a back action does
 * nothing here.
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

public class EndOfCareerScreen extends UIScreen
{		
	protected static final int ID_STATIC_TITLE = 100;
	protected static final int ID_BUTTON_EXIT = 300;
	
	
	public EndOfCareerScreen()
	{
		super();
		CGEngine.m_bPause = true;
		
		loadFromFile("/endofcareer_view.lrs");
		((UIStaticText)findByID(ID_STATIC_TITLE)).setFontSize(36);
		((UIStaticText)findByID(ID_STATIC_TITLE)).setAlignment(3);
		((UIStaticText)findByID(ID_STATIC_TITLE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID,"TID_ENDGAME"));
		
		m_nModalScreen = 1;
		CGEngine.m_bGameActive = false;
		CGEngine.m_bPause = true;
		bDrawParent = false;
		
		findByID(ID_BUTTON_EXIT).SetChangeSizeOnSelect(1.2f);
		
		// No transition on the way in, a black one on the way out. The exit button starts the out
		// transition.
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
	}
	
	/**
	 * After the base focus handling, the app is switched back to game mode whenever this screen
	 * regains focus.
	 */
	public void onFocusBack()
	{
		super.onFocusBack();
		ApplicationData.setGameMode();
	}

	public void drawBackground()
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}

	public void onBack()
	{
	}
	
	public boolean onTouchUpAction(int nID)
	{
		boolean bProcessed = true;
		
		if(nID == ID_BUTTON_EXIT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

			// The loading screen is queued as next before this screen is marked for close and
			// animated out.
			SetNextScreen(new LoadingMenuScreen(true));
			readyForClose = true;
			StartAnimationOut();
			StartTransitionOut();
			
			CGEngine.m_bGameActive = false;
			// The pause flag is cleared as the screen leaves, while m_bGameActive stays false.
			CGEngine.m_bPause = false;
			
			
			
		}
		else
		{
			bProcessed = false;
		}
		
		return bProcessed;
	}
}
