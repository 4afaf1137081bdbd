/*
 * Three-page help viewer. m_nCurrentIndex selects a pair of string keys from arrTitles and
 * arrDesc. UpdateTexts shows the translated title and body and resets the body's scroll. It then
 * makes the up/down images visible only when the body needs scrollers, and marks the current page
 * among three dot images. Left and right step the index with wrap-around and play no sound. Back
 * plays the menu sound, closes the screen and starts the parent's in-animation.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.system.Options;

public class HelpScreen extends UIScreen
{
	protected static final int ID_STATIC_TITLE = 12;
	protected static final int ID_STATIC_TEXT = 11;
	protected static final int ID_BUTTON_BACK = 300;
	
	protected static final int ID_BUTTON_LEFT = 40;	
	protected static final int ID_BUTTON_RIGHT = 50;	
	
	protected static final int ID_IMAGE_POINT1 = 20;	
	protected static final int ID_IMAGE_POINT2 = 21;	
	protected static final int ID_IMAGE_POINT3 = 22;	
	protected static final int ID_IMAGE_UP = 70;
	protected static final int ID_IMAGE_DOWN = 71;
	
	/**
	 * Entry 0 marks the current page's dot and entry 1 the other dots.
	 */
	CGTexture[] m_Textures = null;
	/**
	 * Page on display, kept in 0 .. arrTitles.length-1. It indexes both key arrays, so they must
	 * have equal length.
	 */
	protected int m_nCurrentIndex = 0;
	
	/**
	 * Parallel to arrDesc: entry i of each array forms page i.
	 */
	protected String[] arrTitles = {"TID_CONTRL","TID_PNTS","TID_PWRUP"};
	protected String[] arrDesc = {"TID_HELP_CONTRL","TID_HELP_PNTS","TID_HELP_PWRUP"};
	
	public HelpScreen()
	{
		super();
		loadFromFile("/help_view.lrs");
		findByID(ID_BUTTON_LEFT).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_RIGHT).SetChangeSizeOnSelect(1.2f);
		findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		
		((UIStaticText)findByID(ID_STATIC_TITLE)).SetClipping(false);
		((UIStaticText)findByID(ID_STATIC_TITLE)).setFontSize(40);
		
		((UIStaticText)findByID(ID_STATIC_TEXT)).SetClipping(true);
		((UIStaticText)findByID(ID_STATIC_TEXT)).SetInteractive(true);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setFontSize(36);
		((UIStaticText)findByID(ID_STATIC_TEXT)).setAlignment(17);
		
		
		
		
		m_Textures = new CGTexture[2];
		
		m_Textures[0] = TextureManager.CreateFilteredTexture("/menu/ico_sel_2.png");
		m_Textures[1] = TextureManager.CreateFilteredTexture("/menu/ico_sel_1.png");
		
		
		
		
		m_nModalScreen = 1;
		
		// Runs after m_Textures is filled, because the dot images are set from it.
		UpdateTexts();		
	}
	
	protected void UpdateTexts()
	{
		String szText = ApplicationData.lp.getTranslatedString(Options.languageID,arrTitles[m_nCurrentIndex] );
		((UIStaticText)findByID(ID_STATIC_TITLE)).setText(szText);
		
		szText = ApplicationData.lp.getTranslatedString(Options.languageID,arrDesc[m_nCurrentIndex] );
		((UIStaticText)findByID(ID_STATIC_TEXT)).setText(szText);		
		((UIStaticText)findByID(ID_STATIC_TEXT)).Scroll(-100000.0f);
		
		// Checked after the new text and scroll are applied, so the arrows reflect the current
		// page's length.
		if(   ((UIStaticText)findByID(ID_STATIC_TEXT)).isScrollersNeeded()    )
		{
			findByID(ID_IMAGE_UP).setVisible(true);
			findByID(ID_IMAGE_DOWN).setVisible(true);
		}
		else
		{
			findByID(ID_IMAGE_UP).setVisible(false);
			findByID(ID_IMAGE_DOWN).setVisible(false);			
		}
		

		// Page 0 lights POINT1 and page 1 lights POINT2. Any other index lights POINT3, so only
		// three dots are ever distinguished.
		if(m_nCurrentIndex == 0)
		{
			((UIImage)findByID(ID_IMAGE_POINT1)).setTexture(m_Textures[0]);
			((UIImage)findByID(ID_IMAGE_POINT2)).setTexture(m_Textures[1]);
			((UIImage)findByID(ID_IMAGE_POINT3)).setTexture(m_Textures[1]);				
		}
		else if(m_nCurrentIndex == 1)
		{
			((UIImage)findByID(ID_IMAGE_POINT1)).setTexture(m_Textures[1]);
			((UIImage)findByID(ID_IMAGE_POINT2)).setTexture(m_Textures[0]);
			((UIImage)findByID(ID_IMAGE_POINT3)).setTexture(m_Textures[1]);				
		}
		else
		{
			((UIImage)findByID(ID_IMAGE_POINT1)).setTexture(m_Textures[1]);
			((UIImage)findByID(ID_IMAGE_POINT2)).setTexture(m_Textures[1]);
			((UIImage)findByID(ID_IMAGE_POINT3)).setTexture(m_Textures[0]);				
		}		
	}

	public void onBack()
	{
		// Precondition: a parent must already be set, because getParent().StartAnimationIn() is
		// called with no fallback here.
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
		getParent().StartAnimationIn();
	}
	
	public boolean onTouchUpAction(int nID)
	{
		boolean bProcessed = true;
		
		if(nID == ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
		}
		else if(nID == ID_BUTTON_LEFT)
		{
			// Left from page 0 wraps to the last page. With three keys, -1 becomes
			// arrTitles.length-1 = 2.
			m_nCurrentIndex--;
			if(m_nCurrentIndex < 0)
				m_nCurrentIndex = arrTitles.length-1;
			
			UpdateTexts();
		}
		else if(nID == ID_BUTTON_RIGHT)
		{
			m_nCurrentIndex++;
			// Right past the last page wraps to 0: with three keys, 3 becomes 0.
			if(m_nCurrentIndex >= arrTitles.length)
				m_nCurrentIndex = 0;
			
			UpdateTexts();
		}
		else
		{
			bProcessed = false;
		}		
		
		return bProcessed;
	}
	
	/**
	 * Only delegates to the base update. The help text has no automatic scroll.
	 */
	public void onUpdate(int nDelta)
	{
		super.onUpdate(nDelta);
	}
}
