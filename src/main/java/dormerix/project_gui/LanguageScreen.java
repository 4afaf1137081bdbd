/*
 * Language picker. Six buttons with consecutive IDs 100..105 set Options.languageID to 0..5,
 * reload the languages through ApplicationData and mark the language as chosen. Each then moves on
 * to a new SoundScreen with a transition and animation out. Any other ID is reported as unhandled.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.system.Options;

public class LanguageScreen extends UIScreen
{		
	protected static final int ID_BUTTON_LANGUAGE1 = 100;
	protected static final int ID_BUTTON_LANGUAGE2 = 101;
	protected static final int ID_BUTTON_LANGUAGE3 = 102;
	protected static final int ID_BUTTON_LANGUAGE4 = 103;
	protected static final int ID_BUTTON_LANGUAGE5 = 104;
	protected static final int ID_BUTTON_LANGUAGE6 = 105;
	
	public LanguageScreen()
	{
		super();
		loadFromFile("/language_view.lrs");
		SetTransition(eTransitionType_None,eTransitionType_Black, 200);
		
		// The loop covers every ID from LANGUAGE1 through LANGUAGE6, so the six constants must
		// stay consecutive.
		for(int nID = ID_BUTTON_LANGUAGE1; nID <= ID_BUTTON_LANGUAGE6; ++nID)
		{
			findByID(nID).SetChangeSizeOnSelect(1.2f);
		}
		
		m_nModalScreen = 2;
	}
	
	public boolean onTouchUpAction(int nID)
	{
		boolean bProcessed = true;
		
		if(nID == ID_BUTTON_LANGUAGE1)
		{
			// Each button selects languageID equal to its ID minus 100, so button 102 selects 2.
			// loadLanguages runs only after languageID is set.
			Options.languageID = 0;
			ApplicationData.loadLanguages();
			Options.isLanguageSelected = true;
			// The six branches differ only in the languageID value. The rest of the sequence is
			// the same in each.
			SetNextScreen(new SoundScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
			
		}
		else if(nID == ID_BUTTON_LANGUAGE2)
		{
			Options.languageID = 1;
			ApplicationData.loadLanguages();
			Options.isLanguageSelected = true;
			SetNextScreen(new SoundScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
			
		}
		else if(nID == ID_BUTTON_LANGUAGE3)
		{
			Options.languageID = 2;
			ApplicationData.loadLanguages();
			Options.isLanguageSelected = true;
			SetNextScreen(new SoundScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
			
		}
		else if(nID == ID_BUTTON_LANGUAGE4)
		{
			Options.languageID = 3;
			ApplicationData.loadLanguages();
			Options.isLanguageSelected = true;
			SetNextScreen(new SoundScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
			
		}
		else if(nID == ID_BUTTON_LANGUAGE5)
		{
			Options.languageID = 4;
			ApplicationData.loadLanguages();
			Options.isLanguageSelected = true;
			SetNextScreen(new SoundScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
			
		}
		else if(nID == ID_BUTTON_LANGUAGE6)
		{
			Options.languageID = 5;
			ApplicationData.loadLanguages();
			Options.isLanguageSelected = true;
			SetNextScreen(new SoundScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
			
		}
		else
		{
			bProcessed = false;
		}
		
		return bProcessed;
	}
}
