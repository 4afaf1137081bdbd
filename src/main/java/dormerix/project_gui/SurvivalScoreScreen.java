/*
 * Result screen after a survival run. The constructor pauses the game, shows this run's score and
 * the best score, and shows a medal when the run ties or beats the stored best, which it also
 * updates. While the medal is visible, onUpdate cycles its texture from lifeTime. Exit goes to
 * LoadingMenuScreen with true, unlike the story score screen. Retry goes to a loading screen with
 * no parent.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIImage;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;
import dormerix.project_gameplay.CGUserCareer;
import dormerix.system.Options;

public class SurvivalScoreScreen extends UIScreen
{
	protected static final int ID_STATIC_TITLE = 15;
	protected static final int ID_STATIC_STATS1 = 16;
	protected static final int ID_STATIC_STATS2 = 17;
	protected static final int ID_STATIC_STATS3 = 18;
	protected static final int ID_STATIC_STATS4 = 19;
	protected static final int ID_IMAGE_MEDAL = 80;
	protected static final int ID_BUTTON_EXIT = 40;
	protected static final int ID_BUTTON_RETRY = 50;
		
	protected boolean m_bEndOfCareer = false;

	/**
	 * The medal animation plays this index sequence in a loop, 200 ms per step. It moves up and
	 * back down over textures 1 to 3, so texture 0 is never chosen.
	 */
	protected static int[] m_nMedalIndexes = new int[] { 1, 2, 3, 2 };
	protected CGTexture[] m_textures = null;
	protected int m_nCurrentMedalIndex = 0;
		
	public SurvivalScoreScreen(int nScore)
	{
		CGEngine.m_bPause = true;
		
		loadFromFile("/survivalscore_view.lrs");
		
		// m_textures is indexed by the values in m_nMedalIndexes, so it needs at least four
		// entries.
		m_textures = new CGTexture[4];
		m_textures[0] = TextureManager.CreateFilteredTexture("/menu/best_score_1.png");
		m_textures[1] = TextureManager.CreateFilteredTexture("/menu/best_score_2.png");
		m_textures[2] = TextureManager.CreateFilteredTexture("/menu/best_score_3.png");
		m_textures[3] = TextureManager.CreateFilteredTexture("/menu/best_score_4.png");

		this.findByID(ID_BUTTON_EXIT).SetChangeSizeOnSelect(1.2f);
		this.findByID(ID_BUTTON_RETRY).SetChangeSizeOnSelect(1.2f);
		((UIStaticText)this.findByID(ID_STATIC_TITLE)).setFontSize(50f);
		((UIStaticText)this.findByID(ID_STATIC_TITLE)).setAlignment(3);
		((UIStaticText)this.findByID(ID_STATIC_STATS1)).setFontSize(36f);
		((UIStaticText)this.findByID(ID_STATIC_STATS1)).setAlignment(3);
		((UIStaticText)this.findByID(ID_STATIC_STATS1)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_YOURSCORE"));
		((UIStaticText)this.findByID(ID_STATIC_STATS2)).setFontSize(36f);
		((UIStaticText)this.findByID(ID_STATIC_STATS2)).setAlignment(3);
		((UIStaticText)this.findByID(ID_STATIC_STATS2)).setText(ApplicationData.defaultFont.encodeDynamicString(nScore + ""));
		((UIStaticText)this.findByID(ID_STATIC_STATS3)).setFontSize(36f);
		((UIStaticText)this.findByID(ID_STATIC_STATS3)).setAlignment(3);
		((UIStaticText)this.findByID(ID_STATIC_STATS3)).setText(ApplicationData.lp.getTranslatedString(Options.languageID, "TID_TOPSCORE"));
		 
		this.findByID(ID_IMAGE_MEDAL).setVisible(false);
		// The best score is updated before the top-score text is built, so on a new best that text
		// already shows this run's score.
		if (nScore >= CGUserCareer.m_nBestSurvivalScore) //a tie also counts as a new best score
		{
			this.findByID(ID_IMAGE_MEDAL).setVisible(true);
			CGUserCareer.m_nBestSurvivalScore = nScore;
		}
		((UIStaticText)this.findByID(ID_STATIC_STATS4)).setFontSize(36f);
		((UIStaticText)this.findByID(ID_STATIC_STATS4)).setAlignment(3);
		((UIStaticText)this.findByID(ID_STATIC_STATS4)).setText(ApplicationData.defaultFont.encodeDynamicString(" " + CGUserCareer.m_nBestSurvivalScore));

		this.m_nModalScreen = 1;
		CGEngine.m_bGameActive = false;
		CGEngine.m_bPause = true;
		this.bDrawParent = false;

		SetTransition(eTransitionType_None, eTransitionType_Black, 300);
	}

	public void onFocusBack()
	{
		super.onFocusBack();
		ApplicationData.setGameMode();
	}

	public void onBack()
	{
		SetNextScreen(new LoadingMenuScreen(true));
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
			CGSoundSystem.Play(CGSoundSystemEnums.eMenu1, false);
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
		else
		{
			bHandleTouch = false;
		}
		return bHandleTouch;
	}

	public void onUpdate(int deltaTimeInMs)
	{
		super.onUpdate(deltaTimeInMs);

		// Visibility is decided only in the constructor, so this check runs the animation only
		// after a new best.
		if (this.findByID(ID_IMAGE_MEDAL).getVisible())
		{
			// Example: with a lifeTime of 650, 650/200 gives 3, 3 % 4 gives 3, and
			// m_nMedalIndexes[3] is 2, so texture 2 shows. At 800 the step is 4, which wraps to 0
			// and gives texture 1.
			m_nCurrentMedalIndex = (int)lifeTime / 200;
			m_nCurrentMedalIndex %= m_nMedalIndexes.length;
			m_nCurrentMedalIndex = m_nMedalIndexes[m_nCurrentMedalIndex];
			((UIImage)this.findByID(ID_IMAGE_MEDAL)).setTexture(m_textures[m_nCurrentMedalIndex]);
		}
	}

	public void drawBackground()
	{
				Graphic2D.ClearScreen(0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 0x88000000);
	}
}
