/*
 * Browser that shows one achievement at a time. m_nValue is the index shown. UpdateInfo writes the
 * counter and the translated name and description for that index, then picks the icon by whether
 * CGAchievements reports it completed. Left and right step the index with wrap-around and refresh
 * the view. Back plays the menu sound, closes the screen and starts the parent's in-animation. The
 * two icon textures are created once in the constructor and reused on every refresh.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class AchievementsScreen extends UIScreen
{		
	protected static final int ID_STATIC_NUMBER = 13;
	protected static final int ID_STATIC_TITLE = 12;
	protected static final int ID_STATIC_DESCRIPTION = 11;
	protected static final int ID_IMAGE_ICON = 30;
	protected static final int ID_BUTTON_BACK = 300;
	protected static final int ID_BUTTON_LEFT = 40;	
	protected static final int ID_BUTTON_RIGHT = 50;	
	
	/**
	 * Entry 0 is the completed icon and entry 1 the not-completed icon, as UpdateInfo picks them.
	 */
	protected CGTexture[] m_Textures;
	/**
	 * Index of the achievement on display. The wrap-around in onTouchUpAction keeps it within 0 ..
	 * eAchievementCount-1.
	 */
	protected int m_nValue = 0;
	
	public AchievementsScreen()
	{
		super();
		loadFromFile("/achievements_view.lrs");
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_LEFT).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RIGHT).SetChangeSizeOnSelect(1.2f);
		
		m_Textures = new CGTexture[2];
		m_Textures[0] = TextureManager.CreateFilteredTexture("/menu/ico_achi_on.png");
		m_Textures[1] = TextureManager.CreateFilteredTexture("/menu/ico_achi_off.png");
		
		((UIStaticText)findByID(ID_STATIC_NUMBER)).setFontSize(30);
		((UIStaticText)findByID(ID_STATIC_NUMBER)).setAlignment(3);
		
		((UIStaticText)findByID(ID_STATIC_TITLE)).setFontSize(35);
		((UIStaticText)findByID(ID_STATIC_TITLE)).setAlignment(17);
		((UIStaticText)findByID(ID_STATIC_TITLE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID,"TID_ACHIEVEMENTS"));

		((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).setFontSize(32);
		((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).setAlignment(17);

		m_nModalScreen = 1;
		
		// Must run last, because it reads m_Textures and writes into the text fields set up above.
		UpdateInfo();
	}
	
	protected void UpdateInfo()
	{
		// The counter is shown 1-based: m_nValue 0 displays "1 / 10".
		String szText = ApplicationData.getFontByID(0).encodeDynamicString((m_nValue+1) + " / " + CGAchievements.eAchievementCount);
		((UIStaticText)findByID(ID_STATIC_NUMBER)).setText(szText);
		
		((UIStaticText)findByID(ID_STATIC_TITLE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID,"TID_ACHI_NAME_"+m_nValue));
		((UIStaticText)findByID(ID_STATIC_DESCRIPTION)).setText(ApplicationData.lp.getTranslatedString(Options.languageID,"TID_ACHI_TEXT_"+m_nValue));
		
		if(CGAchievements.isAchievementCompleted(m_nValue))
			((UIImage)findByID(ID_IMAGE_ICON)).setTexture(m_Textures[0]);
		else
			((UIImage)findByID(ID_IMAGE_ICON)).setTexture(m_Textures[1]);
	}

	public void drawBackground()
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}

	public void onBack()
	{
		// Falls back to a new MainMenuScreen as parent, so the StartAnimationIn call below always
		// has a target.
		if(getParent() == null)
			setParent(new MainMenuScreen());
		
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
		
		getParent().StartAnimationIn();
	}
	
	public boolean onTouchUpAction(int nID)
	{
		boolean bProcessed = false;
		
		if(nID == ID_BUTTON_LEFT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			m_nValue--;
			// Stepping left from the first entry wraps to the last. If eAchievementCount were 10,
			// 0 becomes -1 and then 9.
			if(m_nValue < 0)
				m_nValue = CGAchievements.eAchievementCount - 1;
			
			UpdateInfo();
			bProcessed = true;
		}
		else if(nID == ID_BUTTON_RIGHT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			m_nValue++;
			// Stepping right past the last entry wraps to the first. With a count of 10, 9 becomes
			// 10 and then 0.
			if(m_nValue >= CGAchievements.eAchievementCount)
				m_nValue = 0;
			
			UpdateInfo();
			bProcessed = true;
		}
		else if(nID == ID_BUTTON_BACK)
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
}
