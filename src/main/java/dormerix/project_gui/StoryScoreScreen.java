/*
 * Result screen after a story level. The constructor pauses the game and shows as many stars as
 * the score, up to three. It titles the screen as completed when the score is above zero and
 * failed otherwise. It raises the saved adventure level when the newest unlocked level is passed,
 * and it keeps the higher best score for that level. Exit goes to the menu loading screen. Retry
 * reloads through a loading screen. Next either advances the world and level counters and loads,
 * or, once the last career level is cleared, opens an end-of-career screen with this screen as
 * parent.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.Graphic2D;
import dormerix.project_gameplay.CGAchievements;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class StoryScoreScreen extends UIScreen
{
	protected static final int ID_STATIC_TITLE = 15;
	protected static final int ID_IMAGE_STAR1 = 10;
	protected static final int ID_IMAGE_STAR2 = 11;
	protected static final int ID_IMAGE_STAR3 = 12;
	protected static final int ID_BUTTON_EXIT = 40;
	protected static final int ID_BUTTON_RETRY = 50;
	protected static final int ID_BUTTON_NEXT = 60;
		
	public int m_nCurrentScore;
	protected boolean m_bEndOfCareer = false;
	
	public StoryScoreScreen(int nScore)
	{
		CGEngine.m_bPause = true;
		
		loadFromFile("/storyscore_view.lrs");

		this.m_nCurrentScore = nScore;

		this.findByID(ID_BUTTON_EXIT).SetChangeSizeOnSelect(1.2f);
		this.findByID(ID_BUTTON_RETRY).SetChangeSizeOnSelect(1.2f);
		this.findByID(ID_BUTTON_NEXT).SetChangeSizeOnSelect(1.2f);
		((UIStaticText)this.findByID(ID_STATIC_TITLE)).setFontSize(36f);
		((UIStaticText)this.findByID(ID_STATIC_TITLE)).setAlignment(3);
		if (nScore > 0)
			((UIStaticText)this.findByID(ID_STATIC_TITLE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LEVELCOMP"));
		else
			((UIStaticText)this.findByID(ID_STATIC_TITLE)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_LEVELFAIL"));
		this.m_nModalScreen = 1;
		CGEngine.m_bGameActive = false;
		CGEngine.m_bPause = true;
		this.bDrawParent = false;

		this.findByID(ID_IMAGE_STAR1).setVisible(m_nCurrentScore >= 1);
		this.findByID(ID_IMAGE_STAR2).setVisible(m_nCurrentScore >= 2);
		this.findByID(ID_IMAGE_STAR3).setVisible(m_nCurrentScore >= 3);

		// Levels are flattened into one career index, world * eLevelsPerWorld + level; if
		// eLevelsPerWorld were 6, world 1 level 2 would give 8. The same index is used for the
		// progress check and as the position in m_arrLevelScore.
		int nCurrentCareerLevel = CGEngine.m_nCurrentWorld*CGEngine.eLevelsPerWorld + CGEngine.m_nCurrentLevel;
		int nMaxCareerLevel = CGUserCareer.GetAdventureLevel();
		// Progress happens only when replaying the furthest unlocked level, so passing an earlier
		// level again leaves the adventure level unchanged. The level whose next index reaches 18
		// marks the end of the career and completes achievement 6.
		if ((nCurrentCareerLevel == nMaxCareerLevel) && (nCurrentCareerLevel < 18))
		{
			//progress!
			if (m_nCurrentScore >= 1)
			{
				CGUserCareer.SetAdventureLevel(nCurrentCareerLevel + 1);
				if (nCurrentCareerLevel+1 >= 18)
				{
					m_bEndOfCareer = true;
					CGAchievements.completeAchievement(6);
				}
			}
		}
		else
		{
			m_bEndOfCareer = false;
		}
		
		//hide "NEXT!" button unless the level was passed and there is somewhere to go next
		if ((m_nCurrentScore >= 1) && ((nCurrentCareerLevel+1 < 18) || m_bEndOfCareer))
			this.findByID(ID_BUTTON_NEXT).setVisible(true);
		else
			this.findByID(ID_BUTTON_NEXT).setVisible(false);

		//check best score
		int nStars = CGUserCareer.m_arrLevelScore[nCurrentCareerLevel];
		// A replay score equal to or lower than the stored best leaves the stored best as it was.
		if (nScore > nStars)
			CGUserCareer.m_arrLevelScore[nCurrentCareerLevel] = nScore;

		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
	}

	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);
	}

	public void onFocusBack()
	{
		super.onFocusBack();
		ApplicationData.setGameMode();
	}

	public void onBack()
	{
		CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
		SetNextScreen(new LoadingMenuScreen(false));
		readyForClose = true;
		StartAnimationOut();
		StartTransitionOut();
		CGEngine.m_bGameActive = false;
		CGEngine.m_bPause = false;
	}
	
	public boolean onTouchUpAction(int nID)
	{
		boolean bHandleTouch = true;
		if (nID == ID_BUTTON_EXIT)
		{
			onBack();
		}
		else if (nID == ID_BUTTON_RETRY)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			ApplicationData.setMainMenuMode();
			CGEngine.m_bGameActive = false;
			CGEngine.m_bPause = false;
			
			setParent(null);
			SetNextScreen(new LoadingScreen());
			readyForClose = true;
			StartTransitionOut();
			StartAnimationOut();
		}
		else if (nID == ID_BUTTON_NEXT)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
			if (!m_bEndOfCareer)
			{
				// At the last level of a world the level counter wraps to 0 and the world counter
				// moves up by one.
				CGEngine.m_nCurrentLevel++;
				if (CGEngine.m_nCurrentLevel >= CGEngine.eLevelsPerWorld)
				{
					CGEngine.m_nCurrentWorld++;
					CGEngine.m_nCurrentLevel = 0;
				}
				
				ApplicationData.setMainMenuMode();
				CGEngine.m_bGameActive = false;
				CGEngine.m_bPause = false;

				setParent(null);
				SetNextScreen(new LoadingScreen());
				readyForClose = true;
				StartTransitionOut();
				StartAnimationOut();
			}
			else
			{
				SetNextScreen(new EndOfCareerScreen());
				GetNextScreen().setParent(this);
				readyForClose = true;
				StartTransitionOut();
				StartAnimationOut();
			}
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
