package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

/**
 * First survival tutorial: the finger holds and the mummy slides. OK opens the double-jump
 * tutorial over the same HUD, which clears the tutorial flag and resumes the run.
 */
public class TutorialSlideScreen extends TutorialDoubleJumpScreen
{
	public TutorialSlideScreen()
	{
		this(CGUserCareer.m_bTutorial);
	}

	/**
	 * bTutorial is the flag as it was before the base constructor cleared it; it is put back, so
	 * the run shows the tutorials again if it ends before the double-jump one.
	 */
	protected TutorialSlideScreen(boolean bTutorial)
	{
		super();
		CGUserCareer.m_bTutorial = bTutorial;
		m_Text.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_SLIDE"));

		// The base timeline then shows: run, hold and slide, release, hold again.
		m_FingerTextures[1] = TextureManager.CreateFilteredTexture("/menu/tutorial_1.png");
		m_MummyTextures[1] = TextureManager.CreateFilteredTexture("/menu/tutorial_6.png");
		m_MummyTextures[2] = m_MummyTextures[1];
	}

	/**
	 * The game stays paused for the next tutorial, whose parent is this one's (the HUD).
	 */
	public void onBack()
	{
		SetNextScreen(new TutorialDoubleJumpScreen());
		GetNextScreen().setParent(getParent());
		readyForClose = true;
		StartAnimationOut();
	}
}
