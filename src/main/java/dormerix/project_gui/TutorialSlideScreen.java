package dormerix.project_gui;

import dormerix.core_gui.UIScreen;

public class TutorialSlideScreen extends UIScreen
{
}
