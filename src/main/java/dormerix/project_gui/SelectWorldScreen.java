/*
 * Lets the player pick one of three story worlds. The constructor disables the world buttons that
 * the saved adventure level has not reached yet. Each world button stores its world in
 * CGEngine.m_nCurrentWorld before building a SelectLevelScreen, and makes this screen that
 * screen's parent. Back returns to the parent, and builds a mode-select screen when there is none.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;

public class SelectWorldScreen extends UIScreen
{
	protected static final int ID_BUTTON_WORLD1 = 110;
	protected static final int ID_BUTTON_WORLD2 = 111;
	protected static final int ID_BUTTON_WORLD3 = 112;
	protected static final int ID_BUTTON_BACK = 300;
		
	public SelectWorldScreen()
	{
		loadFromFile("/world_select_view.lrs");
		this.findByID(ID_BUTTON_WORLD1).SetChangeSizeOnSelect(1.2f);
		this.findByID(ID_BUTTON_WORLD2).SetChangeSizeOnSelect(1.2f);
		this.findByID(ID_BUTTON_WORLD3).SetChangeSizeOnSelect(1.2f);
		this.findByID(ID_BUTTON_BACK).SetChangeSizeOnSelect(1.2f);
		m_nModalScreen = 1;
		// A world unlocks once the adventure level reaches its world index times eLevelsPerWorld,
		// which means every level of the earlier worlds has been passed. World 1 is never checked,
		// so it stays active from the start.
		if (CGUserCareer.GetAdventureLevel() < CGEngine.eGameWorld_3 * CGEngine.eLevelsPerWorld)
			this.findByID(ID_BUTTON_WORLD3).setActive(false);
		if (CGUserCareer.GetAdventureLevel() < CGEngine.eGameWorld_2 * CGEngine.eLevelsPerWorld)
			this.findByID(ID_BUTTON_WORLD2).setActive(false);
	}

	public void onBack()
	{
		// The fallback parent keeps the getParent().StartAnimationIn() call below from running on
		// null.
		if (getParent() == null) setParent(new SelectModeScreen());
		SetNextScreen(null);
		readyForClose = true;
		// Unlike SelectModeScreen.onBack, this back path also starts the out transition.
		StartTransitionOut();
		StartAnimationOut();
		getParent().StartAnimationIn();
	}

	public boolean onTouchUpAction(int nID)
	{
		boolean bHandleTouch = true;
		if (nID == ID_BUTTON_WORLD1)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

			// As in the mode screen, the choice is stored before the next screen is built.
			CGEngine.m_nCurrentWorld = CGEngine.eGameWorld_1;
			
			SelectLevelScreen scr = new SelectLevelScreen();
			SetNextScreen(scr);
			scr.setParent(this);
			readyForClose = true;
			StartAnimationOut();
		}
		else if (nID == ID_BUTTON_WORLD2)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

			CGEngine.m_nCurrentWorld = CGEngine.eGameWorld_2;

			SelectLevelScreen scr = new SelectLevelScreen();
			SetNextScreen(scr);
			scr.setParent(this);
			readyForClose = true;
			StartAnimationOut();
		}
		else if (nID == ID_BUTTON_WORLD3)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);

			CGEngine.m_nCurrentWorld = CGEngine.eGameWorld_3;

			SelectLevelScreen scr = new SelectLevelScreen();
			SetNextScreen(scr);
			scr.setParent(this);
			readyForClose = true;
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
