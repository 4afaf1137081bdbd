package dormerix.project_gui;

import dormerix.core_gui.UIScreen;

public class TutorialSlideStoryScreen extends UIScreen
{
}
