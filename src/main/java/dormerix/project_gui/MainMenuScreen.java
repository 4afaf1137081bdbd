package dormerix.project_gui;

import dormerix.core_gui.UIScreen;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;

/**
 * Main menu, a dialog over the menu's running track. Each button opens its screen with this menu
 * as parent; exit and the back key ask whether to quit.
 */
public class MainMenuScreen extends UIScreen
{
	protected static final int ID_BUTTON_PLAY = 10;
	protected static final int ID_BUTTON_OPTIONS = 20;
	protected static final int ID_BUTTON_ACHIEVEMENTS = 30;
	protected static final int ID_BUTTON_HELP = 40;
	protected static final int ID_BUTTON_EXIT = 50;

	public MainMenuScreen()
	{
		super();
		loadFromFile("/mainmenu_view.lrs");
		SetTransition(eTransitionType_Black, eTransitionType_None, 300);
		m_nModalScreen = 1;

		// This loop relies on the button IDs being 10 apart.
		for (int nID = ID_BUTTON_PLAY; nID <= ID_BUTTON_EXIT; nID += 10)
		{
			findByID(nID).SetChangeSizeOnSelect(1.2f);
		}
	}

	/**
	 * Opens the quit question over this menu, which stays drawn under it, so no out-animation.
	 */
	public void onBack()
	{
		SetNextScreen(new AbortAppScreen());
		GetNextScreen().setParent(this);
		readyForClose = true;
	}

	public boolean onTouchUpAction(int nID)
	{
		boolean bProcessed = true;
		UIScreen scr = null;

		if (nID == ID_BUTTON_PLAY)
			scr = new SelectModeScreen();
		else if (nID == ID_BUTTON_OPTIONS)
			scr = new OptionsScreen();
		else if (nID == ID_BUTTON_ACHIEVEMENTS)
			scr = new AchievementsScreen();
		else if (nID == ID_BUTTON_HELP)
			scr = new HelpScreen();
		else if (nID == ID_BUTTON_EXIT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
		}
		else
			bProcessed = false;

		if (scr != null)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			// Back on the opened screen returns here.
			SetNextScreen(scr);
			scr.setParent(this);
			readyForClose = true;
			StartAnimationOut();
		}

		return bProcessed;
	}
}
