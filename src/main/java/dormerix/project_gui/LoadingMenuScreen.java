package dormerix.project_gui;

import dormerix.core_gui.UIScreen;

public class LoadingMenuScreen extends UIScreen
{
	public LoadingMenuScreen(boolean bMainMenu)
	{
	}
}
