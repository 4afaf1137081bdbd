package dormerix.project_gui;

import dormerix.core_gui.UIScreen;

/**
 * The debug console; m_nShowFPS above 0 shows the frame rate over the game.
 */
public class ConsoleScreen extends UIScreen
{
	public static int m_nShowFPS = 0;
}
