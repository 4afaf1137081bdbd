package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.CGEngine;

/**
 * Loads the menu's running track after a run, as the splash does, then opens the main menu
 * (bMainMenu) or the level choice of the current world.
 */
public class LoadingMenuScreen extends LoadingScreen
{
	protected boolean m_bMainMenu;

	public LoadingMenuScreen(boolean bMainMenu)
	{
		super();
		m_bMainMenu = bMainMenu;
	}

	public void onUpdate(int deltaTimeInMs)
	{
		// The mode changes only once this screen is up, as the closing result screen still
		// shows the run.
		if (m_nStep == 0)
		{
			CGEngine.m_nCurrentMode = CGEngine.eGameMode_Menu;
		}
		super.onUpdate(deltaTimeInMs);
	}

	/**
	 * The menu replaces the HUD that the game's endLoading sets next.
	 */
	protected void endLoading()
	{
		super.endLoading();
		CGEngine.m_bGameActive = false;
		ApplicationData.setMainMenuMode();
		if (m_bMainMenu)
		{
			SetNextScreen(new MainMenuScreen());
		}
		else
		{
			SetNextScreen(new SelectLevelScreen());
		}
	}
}
