/*
 * A modal tutorial overlay for the double jump. The constructor loads the layout and translated
 * text, pauses the game, clears CGUserCareer.m_bTutorial and loads two finger textures and three
 * mummy textures. onUpdate adds the elapsed time and picks a finger and mummy texture pair by time
 * band, restarting at 1000 after 5000. The OK button unpauses the game and closes the overlay.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class TutorialDoubleJumpScreen extends UIScreen
{
	public static final int ID_STATIC_TEXT = 60;
	public static final int ID_IMAGE_FINGER = 10;
	public static final int ID_IMAGE_MUMMY = 12;
	public static final int ID_BUTTON_OK = 61;

	CGTexture[] m_MummyTextures = null;
	CGTexture[] m_FingerTextures = null;

	UIStaticText m_Text;
	UIImage m_FingerImage;
	
	UIImage m_MummyImage;

	int m_nTime = 0;

	public TutorialDoubleJumpScreen()
	{
		loadFromFile("/tutorial_jump_view.lrs");
		SetTransition(eTransitionType_None, eTransitionType_None, 300);

		// The casts and the later setAlignment call assume the layout holds these IDs with these
		// widget types.
		m_Text = (UIStaticText)findByID(ID_STATIC_TEXT);
		m_Text.setAlignment(3);
		m_Text.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_DJUMP"));

		m_FingerImage = (UIImage)findByID(ID_IMAGE_FINGER);
		m_MummyImage = (UIImage)findByID(ID_IMAGE_MUMMY);

		CGEngine.m_bPause = true;
		// The tutorial flag is cleared as soon as the screen is built, not when OK is pressed.
		CGUserCareer.m_bTutorial = false;
		m_nModalScreen = 1;

		m_FingerTextures = new CGTexture[2];
		m_FingerTextures[0] = TextureManager.CreateFilteredTexture("/menu/tutorial_2.png");
		m_FingerTextures[1] = TextureManager.CreateFilteredTexture("/menu/tutorial_3.png");

		m_MummyTextures = new CGTexture[3];
		m_MummyTextures[0] = TextureManager.CreateFilteredTexture("/menu/tutorial_7.png");
		m_MummyTextures[1] = TextureManager.CreateFilteredTexture("/menu/tutorial_5.png");
		m_MummyTextures[2] = TextureManager.CreateFilteredTexture("/menu/tutorial_4.png");

		m_nTime = 0;
	}

	public void onBack()
	{
		// The game is unpaused before closing, undoing the pause set in the constructor.
		CGEngine.m_bPause = false;

		readyForClose = true;
		StartAnimationOut();
	}

	public boolean onTouchUpAction(int nID)
	{
		boolean bHandleTouch = false;
		if (nID == ID_BUTTON_OK)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
			bHandleTouch = true;
		}

		return bHandleTouch;
	}

	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);

		// The timeline runs like this: up to 2000 ms finger 0 and mummy 0; to 2500 finger 1 and
		// mummy 1; to 3500 finger 0 and mummy 1; to 4000 finger 1 and mummy 2; to 5000 finger 0
		// and mummy 2.
		m_nTime += deltaTimeInMs;

		if (m_nTime < 1000)
		{
			m_FingerImage.setTexture(m_FingerTextures[0]);
			m_MummyImage.setTexture(m_MummyTextures[0]);
		}
		else if (m_nTime < 2000)
		{
			m_FingerImage.setTexture(m_FingerTextures[0]);
			m_MummyImage.setTexture(m_MummyTextures[0]);
		}
		else if (m_nTime < 2500)
		{
			m_FingerImage.setTexture(m_FingerTextures[1]);
			m_MummyImage.setTexture(m_MummyTextures[1]);
		}
		else if (m_nTime < 3500)
		{
			m_FingerImage.setTexture(m_FingerTextures[0]);
			m_MummyImage.setTexture(m_MummyTextures[1]);
		}
		else if (m_nTime < 4000)
		{
			m_FingerImage.setTexture(m_FingerTextures[1]);
			m_MummyImage.setTexture(m_MummyTextures[2]);
		}
		else if (m_nTime < 5000)
		{
			m_FingerImage.setTexture(m_FingerTextures[0]);
			m_MummyImage.setTexture(m_MummyTextures[2]);
		}
		else
		{
			//loop the animation, skipping the first second
			m_nTime = 1000;
		}
	}
	/**
	 * It is left empty, so unlike the score screens this overlay draws no dimming.
	 */
	public void drawBackground()
	{
	}
}
