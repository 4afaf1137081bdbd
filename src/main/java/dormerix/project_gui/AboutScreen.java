/*
 * Credits screen. It builds one text from the translated game title, the version label followed by
 * ApplicationData.Midlet_Version, and the credits text, and advances its scroll on every update.
 * The back button or onBack closes the screen and starts the parent's in-animation. An
 * OptionsScreen is used as parent when none was set.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class AboutScreen extends UIScreen
{		
	protected static final int ID_STATIC_TEXT = 11;
	protected static final int ID_BUTTON_BACK = 300;

	
	public AboutScreen()
	{
		super();
		loadFromFile("/credits_view.lrs");
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setFontSize(40);
		
		String szText = ApplicationData.lp.getTranslatedString(Options.languageID,"GAME_TITLE");
		szText += '\u00ff';
		szText += ApplicationData.lp.getTranslatedString(Options.languageID,"GAME_VERSION");
		// Only the version number goes through encodeDynamicString. The translated parts are
		// appended as returned.
		szText += ApplicationData.defaultFont.encodeDynamicString(" " + ApplicationData.Midlet_Version);
		szText += '\u00ff';
		szText += ApplicationData.lp.getTranslatedString(Options.languageID,"TID_CREDITS_TEXT");
		
		((UIStaticText)findByID(ID_STATIC_TEXT)).setText(szText);
		
		m_nModalScreen = 1;
		
		((UIStaticText)findByID(ID_STATIC_TEXT)).SetClipping(true);
		((UIStaticText)findByID(ID_STATIC_TEXT)).SetInteractive(false);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setAlignment(17);
		// start the credits below the visible area so they scroll in
		((UIStaticText)findByID(ID_STATIC_TEXT)).setMultiLineScrollPos( -findByID(ID_STATIC_TEXT).getHeight() );
		
		
	}

	public void drawBackground()
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}

	public void onBack()
	{
		// Creating an OptionsScreen parent when none exists gives the
		// getParent().StartAnimationIn() call below a target.
		if(getParent() == null)
			setParent(new OptionsScreen());
		
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
		
		getParent().StartAnimationIn();
	}
	
	public boolean onTouchUpAction(int nID)
	{
		boolean bProcessed = false;
		
		if(nID == ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
			
			bProcessed = true;
		}
		else
		{
			bProcessed = false;
		}
		
		return bProcessed;
	}
	
	public void onUpdate(int nDelta)
	{
		super.onUpdate(nDelta);
		
		((UIStaticText)findByID(ID_STATIC_TEXT)).automateScroll(30.0f*nDelta/1000.0f);
	}
}
