package dormerix.project_gui;

import dormerix.project_gameplay.CGUserCareer;

/**
 * Story tutorial of world 1's fifth level: the survival double-jump tutorial, clearing only its
 * own flag.
 */
public class TutorialDoubleJumpStoryScreen extends TutorialDoubleJumpScreen
{
	public TutorialDoubleJumpStoryScreen()
	{
		this(CGUserCareer.m_bTutorial);
	}

	/**
	 * bTutorial is the survival flag as it was before the base constructor cleared it.
	 */
	protected TutorialDoubleJumpStoryScreen(boolean bTutorial)
	{
		super();
		CGUserCareer.m_bTutorial = bTutorial;
		CGUserCareer.m_bTutorialStoryDoubleJump = false;
	}
}
