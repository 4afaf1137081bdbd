package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

/**
 * Story tutorial of world 1's third level: hold to slide. It clears only its own flag.
 */
public class TutorialSlideStoryScreen extends TutorialDoubleJumpScreen
{
	public TutorialSlideStoryScreen()
	{
		this(CGUserCareer.m_bTutorial);
	}

	/**
	 * bTutorial is the survival flag as it was before the base constructor cleared it.
	 */
	protected TutorialSlideStoryScreen(boolean bTutorial)
	{
		super();
		CGUserCareer.m_bTutorial = bTutorial;
		CGUserCareer.m_bTutorialStorySlide = false;
		m_Text.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_SLIDE"));

		m_FingerTextures[1] = TextureManager.CreateFilteredTexture("/menu/tutorial_1.png");
		m_MummyTextures[1] = TextureManager.CreateFilteredTexture("/menu/tutorial_6.png");
		m_MummyTextures[2] = m_MummyTextures[1];
	}
}
