package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

/**
 * Story tutorial of world 1's first level: one tap, one jump. It clears only its own flag.
 */
public class TutorialJumpStoryScreen extends TutorialDoubleJumpScreen
{
	public TutorialJumpStoryScreen()
	{
		this(CGUserCareer.m_bTutorial);
	}

	/**
	 * bTutorial is the survival flag as it was before the base constructor cleared it.
	 */
	protected TutorialJumpStoryScreen(boolean bTutorial)
	{
		super();
		CGUserCareer.m_bTutorial = bTutorial;
		CGUserCareer.m_bTutorialStoryJump = false;
		m_Text.setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TUTORIAL_JUMP"));

		// The second tap of the base timeline leaves the mummy in its first jump.
		m_MummyTextures[2] = m_MummyTextures[1];
	}
}
