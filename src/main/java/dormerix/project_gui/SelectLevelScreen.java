package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;

/**
 * Level picker for the six levels of the current world, each with its stars. Levels past the
 * career's adventure level (the next one to play) are locked.
 */
public class SelectLevelScreen extends UIScreen
{
	protected static final int ID_BUTTON_LEVEL1 = 10;
	/**
	 * Level i's star j (0-2) is image ID_IMAGE_STAR1 + i*3 + j.
	 */
	protected static final int ID_IMAGE_STAR1 = 20;
	protected static final int ID_BUTTON_BACK = 300;

	public SelectLevelScreen()
	{
		loadFromFile("/level_select_view.lrs");
		for (int i=0; i<CGEngine.eLevelsPerWorld; i++)
		{
			int nCareerLevel = CGEngine.m_nCurrentWorld * CGEngine.eLevelsPerWorld + i;
			this.findByID(ID_BUTTON_LEVEL1 + i).SetChangeSizeOnSelect(1.2f);
			this.findByID(ID_BUTTON_LEVEL1 + i).setActive(nCareerLevel <= CGUserCareer.GetAdventureLevel());
			for (int j=0; j<3; j++)
			{
				this.findByID(ID_IMAGE_STAR1 + i*3 + j).setVisible(CGUserCareer.m_arrLevelScore[nCareerLevel] > j);
			}
		}
		this.findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
		m_nModalScreen = 1;
	}

	public void onBack()
	{
		// With no parent (after a story run), back still leads to the world choice.
		if (getParent() == null) setParent(new SelectWorldScreen());
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
		getParent().StartAnimationIn();
	}

	public boolean onTouchUpAction(int nID)
	{
		boolean bHandleTouch = true;
		if ((nID >= ID_BUTTON_LEVEL1) && (nID < ID_BUTTON_LEVEL1 + CGEngine.eLevelsPerWorld))
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

			CGEngine.m_nCurrentMode = CGEngine.eGameMode_Story;
			CGEngine.m_nCurrentLevel = nID - ID_BUTTON_LEVEL1;

			// The run has no screen to return to; its result screen leads on.
			setParent(null);
			SetNextScreen(new LoadingScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
		}
		else if (nID == ID_BUTTON_BACK)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			onBack();
		}
		else
		{
			bHandleTouch = false;
		}
		return bHandleTouch;
	}

	public void drawBackground()
	{
		Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
}
