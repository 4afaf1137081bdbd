/*
 * Runs the game through static state shared by every method. Load1 fits an 800x480 logical area
 * into the real screen, and then Load2 loads the ground textures. Load2 then builds either an
 * endlessly scrolling menu track or a playable level, with RestartLevel resetting track, actors,
 * camera and stats. Update sends work to UpdateForMenu when no game is active. Otherwise it may
 * open a tutorial screen and calls UpdateInternal, which moves the actors, makes the camera follow
 * them, grows and trims the track, and opens the score screen after a game-over delay. Render
 * reads m_GroundTextures without a null check, so Load2 must run before it.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.graphic3d.CGCamera;
import dormerix.particles.CGDynamicObj;
import dormerix.project_gui.ConsoleScreen;
import dormerix.project_gui.StoryScoreScreen;
import dormerix.project_gui.SurvivalScoreScreen;
import dormerix.project_gui.TutorialDoubleJumpStoryScreen;
import dormerix.project_gui.TutorialJumpStoryScreen;
import dormerix.project_gui.TutorialSlideScreen;
import dormerix.project_gui.TutorialSlideStoryScreen;
import dormerix.system.OpenGLRenderer;

import java.io.DataInputStream;

/**
 * Every member is static, so one set of camera, track and game-over fields is shared by the whole
 * program.
 */
public class CGEngine
{
/**
 * <p>Main engine class. Contains variables of current world, mode and level. Contains variables needed for main game updating/rendering (loop related).</p>
 */
	
	// Constants
	public static final int m_arrStoryLevelGoodScore[] =
	{
		700, 1100, 1400, 2300, 2300, 2100, 2100, 2100, 2100, 1700, 1800, 1900, 1400, 2000, 1400, 1600, 1800, 1400
	};
	/**
	 * Both score tables hold 18 entries, three worlds of eLevelsPerWorld levels each, indexed by
	 * world*6+level. Each best score is above its good score, so the two thresholds give 1, 2 or 3
	 * stars in UpdateInternal.
	 */
	public static final int m_arrStoryLevelBestScore[] =
	{
		780, 1220, 1540, 2500, 2700, 2500, 2500, 2500, 2500, 2100, 2200, 2300, 1800, 2400, 1800, 2000, 2200, 1800
	};
	public static final int eGameMode_Story = 0;
	public static final int eGameMode_Survival = 1;
	public static final int eGameMode_Menu = 2;
	public static final int eGameWorld_1 = 0;
	public static final int eGameWorld_2 = 1;
	public static final int eGameWorld_3 = 2;
	/**
	 * Flattens a world and level into a score-table index, e.g. world 1, level 3 gives index 9
	 * (good 1700, best 2100).
	 */
	public static final int eLevelsPerWorld = 6;
	
	// Screen variables
	public static float m_fCameraX;
	public static float m_fCameraY;
	public static float m_fCameraZ;
	/**
	 * Zoom rate in units per second. UpdateInternal uses five times this rate when zooming in.
	 */
	public static float m_fSpeedCameraZ;
	public static float m_fTargetCameraZ;
	/**
	 * Camera look-at target. Each update copies m_fTargetX straight into m_fCameraX, while
	 * m_fCameraY eases toward m_fTargetY.
	 */
	public static float m_fTargetX;
	public static float m_fTargetY;
	
	/**
	 * Set by Load1 to centre the scaled 800x480 area on the screen.
	 */
	public static float m_fScreenOffsetX = 0;
	public static float m_fScreenOffsetY = 0;
	public static float m_fEngineScale = 1.0f;
	public static boolean m_bPause = false;
	
	// Loop related variables
	protected static int m_nUpdateDeltaTime = 0; 
	/**
	 * Milliseconds of unpaused play. Load2 resets it to 0, and Update compares it against 1000 to
	 * time the tutorial screens.
	 */
	protected static int m_nTime = 0;  
	protected static int m_nUpdateTick = 0;
	
	// Game related objects
	public static Track m_Track = null;
	public static Mummy m_Mummy = null;
	public static Enemys m_Enemys = null;
	
	// Misc
	public static boolean m_bGameActive = false; 
	/**
	 * Once set, EventWin and EventLost ignore further calls until RestartLevel clears it.
	 */
	public static boolean m_bGameOver = false;
	public static int m_nGameOverDelay = 0;
	/**
	 * 1 after a win, -1 after a loss, 0 while playing. It selects the score screen once
	 * m_nGameOverDelay runs out.
	 */
	public static int m_nGameResult = 0;
	public static int m_nCurrentWorld = eGameWorld_1;
	public static int m_nCurrentMode = eGameMode_Menu; 
	/**
	 * Level within the current world, with -1 before any level is chosen.
	 */
	public static int m_nCurrentLevel = -1;
	/**
	 * Index 0 is drawn on the upper half of the screen and index 1 on the lower half.
	 */
	public static CGTexture[] m_GroundTextures = null;
	/**
	 * Divisor applied to the delta time of actors and collisions near a story finish, where 2 runs
	 * them at half speed. It moves toward m_fTargetBulletTime by 1 per second.
	 */
	public static float m_fBulletTime = 1.0f;
	public static float m_fTargetBulletTime = 1.0f;
	
	// Methods  
	 
	/**
	 * <p>Loading part I: computes engine scale and screen offsets for an 800x480 base resolution.</p>
	 * @param dis Data stream (not read)
	 */
	public static void Load1(DataInputStream dis)
	{		
	    int nScreenX = 800;
		int nScreenY = 480;
		float fScaleX = (float)ApplicationData.screenWidth / nScreenX;
		float fScaleY = (float)ApplicationData.screenHeight / nScreenY;
		// The smaller ratio is used so the whole logical area fits. For 1280x720 the ratios are
		// 1.6 and 1.5, so the scale is 1.5, offset X is (1280-1200)/2 = 40 and offset Y is 0.
		if (fScaleX < fScaleY)
		{
			m_fEngineScale = fScaleX;
		}
		else
		{
			m_fEngineScale = fScaleY;
		}

		m_fScreenOffsetX = (ApplicationData.screenWidth - m_fEngineScale * nScreenX) / 2;
		m_fScreenOffsetY = (ApplicationData.screenHeight - m_fEngineScale * nScreenY) / 2;
		 
		Destroy();
	}  
	
	/**
	 * <p>Loading part II: prepares environment, ground textures and the track for the current mode.</p>
	 * @param dis Data stream (not read)
	 */
	public static void Load2(DataInputStream dis)
	{
  		// Asset names are one-based by world, so world 0 loads the lvl1 images.
  		TrackPieceData.PrepareEnvironment(CGEngine.m_nCurrentWorld);
  		
 		CGEngine.m_GroundTextures = new CGTexture[2];
 		CGEngine.m_GroundTextures[0] = TextureManager.CreateFilteredTexture("/gameplay/lvl"+(CGEngine.m_nCurrentWorld+1)+"_bg_up.png");
 		CGEngine.m_GroundTextures[1] = TextureManager.CreateFilteredTexture("/gameplay/lvl"+(CGEngine.m_nCurrentWorld+1)+"_bg_down.png");
 		
 		// The menu gets a decorative track of five straight pieces plus a generated fragment. The
 		// camera starts at x=1000, at that piece's altitude.
 		if (CGEngine.m_nCurrentMode == eGameMode_Menu)
		{
		    m_Track = new Track();
		    int i=0;
		    for (i=0; i<5; i++)
		    {
		    	m_Track.AddTrackPiece(TrackPieceData.eTrackPieceType_StraightLong);
		    }
		    m_Track.GenerateFragment();
		    m_fTargetX = 1000;
			int nCurrentIndex = m_Track.FindTrackIndexForPos(m_fTargetX);
			TrackPiece tp = m_Track.GetTrackPiece(nCurrentIndex);
			m_fTargetY = tp.GetRealCameraAltitude(); 
			m_fCameraX = m_fTargetX;
			m_fCameraY = m_fTargetY;
			// UpdateForMenu later pulls Z to 420 at 40 units/s, so the opening zoom-out takes
			// (420-250)/40 = 4.25 s.
			m_fCameraZ = 250;
			m_fTargetCameraZ = 250;
			m_fSpeedCameraZ = 40;
		 
			m_bPause  = false;
			m_nUpdateTick = 0;
			
			ApplicationData.setMainMenuMode();
			ApplicationData.CheckMusic();
		}
		else
		{
			// The mummy and enemies must exist before RestartLevel, which calls Start on both and
			// reads the mummy's Y.
			m_Mummy = new Mummy();
		    m_Mummy.Init();
		    m_Enemys = new Enemys();
		    m_Enemys.Init();
			m_fTargetX = 0;
			m_fTargetY = 0; 
			m_fCameraX = m_fTargetX;
			m_fCameraY = m_fTargetY; 
			m_nTime = 0;
			m_bGameActive = true;
			RestartLevel(); 
			
			ApplicationData.setGameMode();
			ApplicationData.CheckMusic();
		}
  		
    	// Resets slow motion so a previous level's finish does not carry over.
    	m_fBulletTime = 1.0f;
    	m_fTargetBulletTime = 1.0f;
 		
    	CGDynamicObj.ClearCurrentDynamics();
	} 
	  
	/**
	 * <p>Should be called whenever restarting current level.</p>
	 */
	public static void RestartLevel()
	{
	    // Every attempt starts on a fresh track whose first eight pieces are straight.
	    m_Track = new Track();
	    int i=0;
	    for (i=0; i<8; i++)
	    {
	    	m_Track.AddTrackPiece(TrackPieceData.eTrackPieceType_StraightLong);
	    }
	    m_Track.GenerateFragment();
	    // A story level ends with one End1 piece and ten End2 pieces, added after the generated
	    // fragment. m_fTrackLength drives the finish checks in UpdateInternal and Render.
	    if (CGEngine.m_nCurrentMode == eGameMode_Story)
	    {
	    	m_Track.UpdateTrackLength();
	    	    m_Track.AddTrackPiece(TrackPieceData.eTrackPieceType_End1);
 		    	for (i=0; i<10; i++)
  	 		    {
   	 		    	m_Track.AddTrackPiece(TrackPieceData.eTrackPieceType_End2);
   	 		    }
	    }
		m_Mummy.Start(2000);
		m_Enemys.Start(1500);
		// The camera starts at x=500 at the mummy's height. Its Z of 350 equals the base of
		// UpdateInternal's zoom formula.
		m_fTargetX = 500;
		m_fTargetY = m_Mummy.m_fPositionY; 
		m_fCameraX = m_fTargetX;
		m_fCameraY = m_fTargetY;
		m_fCameraZ = 350;
		m_fTargetCameraZ = 350;
		m_fSpeedCameraZ = 40;
	 
		m_bPause  = false;
		m_nUpdateTick = 0;
		
		ApplicationData.setGameMode();
		// Clears score and coins so a retry does not keep the failed attempt's totals.
		CGLevelStats.Reset();   
		
		// These must be cleared, or the early return in EventWin and EventLost would block the
		// next result.
		m_bGameOver = false;
		m_nGameOverDelay = 0;
		m_nGameResult = 0;
  	    m_fBulletTime = 1.0f;
 	    m_fTargetBulletTime = 1.0f;
 		
 		CGDynamicObj.ClearCurrentDynamics();
	}
	
	/**
	 * <p>Engine initialization method.</p>
	 */
	public static int Init()
	{ 
		return 1;
	}

	/**
	 * <p>Engine destruction method.</p>
	 */
	public static void Destroy()
	{
	}

	/**
	 * <p>Update method for menu mode. Called in Update().</p>
	 * @param nDeltaTimeInMs Delta time (in ms) used in update computation
	 * @see CGEngine.Update()
	 */
	public static void UpdateForMenu(int nDeltaTimeInMs)
	{
		// Before Load2 builds the menu track there is nothing to scroll, and pausing freezes the
		// view.
		if (m_bPause || m_Track == null) 
		{ 
			return; 
		} 
	    m_nUpdateTick ++;
	    
	    // The menu scrolls at 40 units/s, e.g. 0.64 units in a 16 ms frame.
	    m_fTargetX += 40.0f * nDeltaTimeInMs / 1000.0f;
		int nCurrentIndex = m_Track.FindTrackIndexForPos(m_fTargetX);
		// Keeps at least ten pieces ahead of the view by appending fragments.
		if (nCurrentIndex + 10 > m_Track.GetSize())
		{
			m_Track.GenerateFragment();
		}
		// Drops ten passed pieces once the view is past index 20. The index is found again because
		// removal shifts every piece down.
		if (nCurrentIndex > 20)
		{
			m_Track.RemoveFirstTracks(10);
			nCurrentIndex = m_Track.FindTrackIndexForPos(m_fTargetX);
		}

		TrackPiece tp = m_Track.GetTrackPiece(nCurrentIndex);
		m_fTargetY = tp.GetRealCameraAltitude(); 

		m_fCameraX = m_fTargetX;
		// Altitude eases at 100 units/s and is clamped so it never overshoots the target.
		if (m_fCameraY < m_fTargetY)
		{
			float fAdd = nDeltaTimeInMs * 100.0f / 1000.0f;
			m_fCameraY += fAdd;
			if (m_fCameraY > m_fTargetY)
			{
				m_fCameraY = m_fTargetY;
			}
		}
		else if (m_fCameraY > m_fTargetY)
		{
			float fAdd = nDeltaTimeInMs * 100.0f / 1000.0f;
			m_fCameraY -= fAdd;
			if (m_fCameraY < m_fTargetY)
			{
				m_fCameraY = m_fTargetY;
			}
		}

		m_fTargetCameraZ = 420;
		if (m_fCameraZ < m_fTargetCameraZ)
		{
			float fAdd = m_fSpeedCameraZ * nDeltaTimeInMs / 1000;
			m_fCameraZ += fAdd;
			if (m_fCameraZ > m_fTargetCameraZ)
			{
				m_fCameraZ = m_fTargetCameraZ;
			}
		}
		else if (m_fCameraZ > m_fTargetCameraZ)
		{
			float fAdd = m_fSpeedCameraZ * nDeltaTimeInMs / 1000;
			m_fCameraZ -= fAdd;
			if (m_fCameraZ < m_fTargetCameraZ) 
			{
				m_fCameraZ = m_fTargetCameraZ;
			}
		}	 
	}
	 	    
	/**
	 * <p>Main engine update method.</p>
	 * @param nDeltaTimeInMs Delta time (in ms) used in update computation
	 */
	public static void Update(int nDeltaTimeInMs)
	{
		// Without an active game, the menu scroll runs even while paused, because UpdateForMenu
		// does its own pause check.
		if (!m_bGameActive)
		{
			UpdateForMenu(nDeltaTimeInMs);
			return; 
		} 
		if (m_bPause)
		{
			return;
		}
		
		m_nUpdateDeltaTime = nDeltaTimeInMs;
		m_nTime += m_nUpdateDeltaTime;
		
		// After 1000 ms, one tutorial screen opens as a child of the current screen. Survival uses
		// its tutorial flag for any level; story uses world 1 levels 0, 2 and 4, each with its own
		// CGUserCareer flag. Only the first matching branch runs.
		if (CGEngine.m_nCurrentMode == eGameMode_Survival && CGUserCareer.m_bTutorial)
		{
			if (m_nTime >= 1000)
			{
				UIScreen.GetCurrentScreen().readyForClose = true;
				UIScreen.GetCurrentScreen().StartAnimationOut();
				UIScreen.SetNextScreen(new TutorialSlideScreen());
				UIScreen.GetNextScreen().setParent(UIScreen.GetCurrentScreen());
			}
		}
		else if (CGEngine.m_nCurrentMode == eGameMode_Story && CGEngine.m_nCurrentWorld == eGameWorld_1 && CGEngine.m_nCurrentLevel == 0 && CGUserCareer.m_bTutorialStoryJump)
		{
			if (m_nTime >= 1000)
			{
				UIScreen.GetCurrentScreen().readyForClose = true;
				UIScreen.GetCurrentScreen().StartAnimationOut();
				UIScreen.SetNextScreen(new TutorialJumpStoryScreen());
				UIScreen.GetNextScreen().setParent(UIScreen.GetCurrentScreen());
			}
		} 
		else if (CGEngine.m_nCurrentMode == eGameMode_Story && CGEngine.m_nCurrentWorld == eGameWorld_1 && CGEngine.m_nCurrentLevel == 2 && CGUserCareer.m_bTutorialStorySlide)
		{
			if (m_nTime >= 1000)
			{
				UIScreen.GetCurrentScreen().readyForClose = true;
				UIScreen.GetCurrentScreen().StartAnimationOut();
				UIScreen.SetNextScreen(new TutorialSlideStoryScreen());
				UIScreen.GetNextScreen().setParent(UIScreen.GetCurrentScreen());
			}
		}
		else if (CGEngine.m_nCurrentMode == eGameMode_Story && CGEngine.m_nCurrentWorld == eGameWorld_1 && CGEngine.m_nCurrentLevel == 4 && CGUserCareer.m_bTutorialStoryDoubleJump)
		{
			if (m_nTime >= 1000)
			{
				UIScreen.GetCurrentScreen().readyForClose = true;
				UIScreen.GetCurrentScreen().StartAnimationOut();
				UIScreen.SetNextScreen(new TutorialDoubleJumpStoryScreen());
				UIScreen.GetNextScreen().setParent(UIScreen.GetCurrentScreen());
			}
		}
		
		UpdateInternal(nDeltaTimeInMs);
	}
	
	/**
	 * <p>Main engine update method (part II).</p>
	 * @param nDeltaTimeInMs Delta time (in ms) used in update computation
	 */
	 
	public static void UpdateInternal(int nDeltaTimeInMs)
	{
		if (m_Track == null)
		{
			return;
		}
		
 		// nDT drives the actors and collisions and may be slowed. The camera code keeps using the
 		// raw nDeltaTimeInMs.
 		int nDT = nDeltaTimeInMs;
 		
		// Slow motion near the end of a story level
		if (CGEngine.m_nCurrentMode == eGameMode_Story && m_Mummy.m_fPositionX+1000 > m_Track.m_fTrackLength)
		{
			if (m_Mummy.m_fPositionX+350 > m_Track.m_fTrackLength)
			{
				m_fTargetBulletTime = 1;
			}
			else
			{
				m_fTargetBulletTime = 2;
			}
			
	    	if (m_fTargetBulletTime > m_fBulletTime)
	    	{
	    		m_fBulletTime += 1.0f * nDeltaTimeInMs / 1000;
	    		if (m_fBulletTime > m_fTargetBulletTime)
	    		{
	    			m_fBulletTime = m_fTargetBulletTime;
	    		}
	    	}
	    	else if (m_fTargetBulletTime < m_fBulletTime)
	    	{
	    		m_fBulletTime -= 1.0f * nDeltaTimeInMs / 1000;
	    		if (m_fBulletTime < m_fTargetBulletTime)
	    		{
	    			m_fBulletTime = m_fTargetBulletTime;
	    		}
	    	}
	    	
			float fDT = nDeltaTimeInMs;
			fDT /= m_fBulletTime;
			
			// Truncation drops fractions, e.g. 17 ms at bullet time 2 gives 8 ms.
			nDT = (int)fDT;
		}
		
	    m_nUpdateTick ++;
		if (CGEngine.m_nCurrentMode == eGameMode_Story && m_bGameActive)
		{
			// Win is declared 600 units past the track length, and the mummy stops moving from
			// then on.
			if (m_Mummy.m_fPositionX > m_Track.m_fTrackLength + 600)
			{
				EventWin();
			}
			else
			{
				m_Mummy.Update(nDT);
			}
		}
		else
		{
		    m_Mummy.Update(nDT);
		}

		// The cast binds before the division, so position 12345.6 gives 12345/100 = 123.
		CGLevelStats.SetScore((int)m_Mummy.m_fPositionX / 100);
		
		if (CGEngine.m_nCurrentMode == eGameMode_Story && m_bGameActive)
		{
			// In story the enemies freeze 400 units past the track length. In other modes they get
			// the unscaled delta.
			if (m_Enemys.m_fPositionX[0] > m_Track.m_fTrackLength + 400)
			{
			}
			else
			{
				m_Enemys.Update(nDT);
			}
		}
		else
		{
			m_Enemys.Update(nDeltaTimeInMs);
		}
		
		// The camera leads the mummy by 250 units plus 80 per multiple of minimum speed, so at
		// minimum speed it leads by 330.
		float fDist = 250 + m_Mummy.m_fCurrentSpeed / Mummy.eMummyMinSpeed * 80;
		float fDX = m_Mummy.m_fPositionX + fDist;
	 
		// Chase speed scales with the gap up to 200 units, reaching at most 1200 units/s. A
		// 50-unit gap gives 0.25, i.e. 300 units/s, and the clamps stop overshoot.
		float fWsp = Math.abs(fDX - m_fTargetX) / 200;
		if (fWsp > 1)
			fWsp = 1;
		if (fDX > m_fTargetX)
		{
			float fAdd = 1200 * fWsp * nDeltaTimeInMs / 1000;
			m_fTargetX += fAdd;
			if (m_fTargetX > fDX)
			{
				m_fTargetX = fDX;
			}
		}
		else
		{
			float fAdd = 1200 * fWsp * nDeltaTimeInMs / 1000;
			m_fTargetX -= fAdd;
			if (m_fTargetX < fDX)
			{
				m_fTargetX = fDX;
			}
		}
		 
		int nCurrentIndex = m_Track.FindTrackIndexForPos(m_fTargetX);
		// Only survival extends the track, so a story track keeps its fixed end pieces. Trimming
		// below applies in every mode.
		if (CGEngine.m_nCurrentMode == eGameMode_Survival && m_bGameActive && nCurrentIndex + 10 > m_Track.GetSize())
		{
			m_Track.GenerateFragment();  
		}
		if (nCurrentIndex > 20)
		{
			m_Track.RemoveFirstTracks(10);
			nCurrentIndex = m_Track.FindTrackIndexForPos(m_fTargetX);
			 
		}
		m_Track.CheckObstacles(m_fTargetX);
		m_Track.CheckObstaclesCollision(nDT);
		TrackPiece tp = m_Track.GetTrackPiece(nCurrentIndex);
		// Camera altitude targets 50 units below the current piece's camera altitude.
		m_fTargetY = tp.GetRealCameraAltitude() - 50; 
		 
		m_fCameraX = m_fTargetX;
		if (m_fCameraY < m_fTargetY)
		{
			float fAdd = 100.0f * nDeltaTimeInMs / 1000.0f;
			m_fCameraY += fAdd;
			if (m_fCameraY > m_fTargetY)
			{
				m_fCameraY = m_fTargetY;
			}
		}
		else if (m_fCameraY > m_fTargetY)
		{
			float fAdd = 100.0f * nDeltaTimeInMs / 1000.0f;
			m_fCameraY -= fAdd;
			if (m_fCameraY < m_fTargetY)
			{
				m_fCameraY = m_fTargetY;
			}
		}
		 
		// Zoom widens with speed: 450 at minimum speed and 500 at 1.5 times it. Near a story
		// finish it is held at 350.
		m_fTargetCameraZ = 350 + m_Mummy.m_fCurrentSpeed / Mummy.eMummyMinSpeed * 100;
		if (CGEngine.m_nCurrentMode == eGameMode_Story && (m_Mummy.m_fPositionX+1000 > m_Track.m_fTrackLength))
		{
			m_fTargetCameraZ = 350;
		}
		
		if (m_fCameraZ < m_fTargetCameraZ)
		{
			float fAdd = m_fSpeedCameraZ * nDeltaTimeInMs / 1000;
			m_fCameraZ += fAdd;
			if (m_fCameraZ > m_fTargetCameraZ)
			{
				m_fCameraZ = m_fTargetCameraZ;
			}
		}
		else if (m_fCameraZ > m_fTargetCameraZ)
		{
			float fAdd = m_fSpeedCameraZ * nDeltaTimeInMs / 1000;
			// Zooming in runs five times faster than zooming out, i.e. 200 against 40 units/s at
			// the default speed.
			m_fCameraZ -= (fAdd*5);
			if (m_fCameraZ < m_fTargetCameraZ)
			{
				m_fCameraZ = m_fTargetCameraZ;
			}
		}
	 
		// The countdown uses raw time: 1000 ms after a win and 2000 ms after a loss.
		if (m_bGameActive && m_bGameOver && m_nGameOverDelay > 0)
		{
			m_nGameOverDelay -= nDeltaTimeInMs;
			if (m_nGameOverDelay <= 0)
			{
				m_nGameOverDelay = 0;
				if (m_nGameResult < 0)
				{
					if (CGEngine.m_nCurrentMode == eGameMode_Story)
					{
						// A lost story level breaks the perfect-level streak.
						CGAchievements.m_nPerfectLevels = 0;
						
						UIScreen.SetCurrentScreen(new StoryScoreScreen(0));
					}
					else if(CGEngine.m_nCurrentMode == eGameMode_Survival)
					{
						UIScreen.SetCurrentScreen(null);
						UIScreen.SetNextScreen(null);
						// Coins are worth 10 points each, e.g. score 150 with 12 coins gives 270.
						int nScore = CGLevelStats.m_nScore + (CGLevelStats.m_nCoins * 10);
						UIScreen.SetCurrentScreen(new SurvivalScoreScreen(nScore));
					}
				}
				else
				{
					if (CGLevelStats.m_bPerfectLevel)
					{
						// Three consecutive perfect wins complete achievement 5. The streak is
						// kept across levels.
						CGAchievements.m_nPerfectLevels += 1;
						if (CGAchievements.m_nPerfectLevels >= 3)
						{
							CGAchievements.completeAchievement(5);
						}
					}
						
					// Flat index into the score tables. Story wins only, since survival never
					// calls EventWin here.
					int nCurrentLevel = m_nCurrentWorld * eLevelsPerWorld + m_nCurrentLevel; 
					int nScore = CGLevelStats.m_nScore + (CGLevelStats.m_nCoins * 10);
					int nCS = 1;
					if (nScore >= CGEngine.m_arrStoryLevelBestScore[nCurrentLevel])
					{
						nCS = 3;
					}
					else if (nScore >= CGEngine.m_arrStoryLevelGoodScore[nCurrentLevel])
					{
						nCS = 2;
					} 
					UIScreen.SetCurrentScreen(new StoryScoreScreen(nCS));
				}
			}
		}
	}

	/**
	 * <p>Main engine rendering method.</p>
	 */
	public static void Render()
	{
	    Graphic2D.Prepare2DView(CGCamera.m_nViewDX, CGCamera.m_nViewDY);
		// The backgrounds are drawn in screen pixels before the 3D camera is set up, even when
		// there is no track.
		Graphic2D.DrawRegion(m_GroundTextures[0], 0, 0, 0, 0, ApplicationData.screenWidth*2, ApplicationData.screenHeight/2, 1, 1); 
 		Graphic2D.DrawRegion(m_GroundTextures[1], 0, ApplicationData.screenHeight/2, 0, 0, ApplicationData.screenWidth, ApplicationData.screenHeight, 1, 1);
	    
		if (m_Track == null)
		{
		  	return;
		} 

		// Stops the view 200 units before the track length so it never scrolls past the story
		// finish.
		if (CGEngine.m_nCurrentMode == eGameMode_Story && m_bGameActive && m_fTargetX+200 > m_Track.m_fTrackLength)
		{
			m_fTargetX = m_Track.m_fTrackLength-200;
			m_fCameraX = m_fTargetX;
		} 
		
		// The camera looks from (X, Y, m_fCameraZ) toward the same X and Y at depth 0.
		CGCamera.m_fTargetX = m_fTargetX; 
		CGCamera.m_fTargetY = m_fCameraY; 
		CGCamera.m_fTargetZ = 0;
		CGCamera.m_fCameraX = m_fCameraX; 
		CGCamera.m_fCameraY = m_fCameraY; 
		CGCamera.m_fCameraZ = m_fCameraZ;
		CGCamera.SetFOV(30);
		CGCamera.SetAspect((float)ApplicationData.screenWidth / ApplicationData.screenHeight); 
		CGCamera.SetNearPlane(1);
		CGCamera.SetFarPlane(10000);
		CGCamera.SetupCamera(OpenGLRenderer.GL);
		 
		// Layers are drawn from 3 down to 0, then obstacles, mummy and enemies, so later calls are
		// issued over earlier ones.
		m_Track.RenderLayer(3, m_fCameraX);
		m_Track.RenderLayer(2, m_fCameraX); 
		m_Track.RenderLayer(1, m_fCameraX);
		m_Track.RenderLayer(0, m_fCameraX); 
		m_Track.RenderObstacles(m_fCameraX); 
		
		if (m_Mummy != null)
		{
			m_Mummy.Render(); 
		}
		if (m_Enemys != null)
		{
			m_Enemys.Render();
		}
		
		// The special layer is drawn only when the camera is within 1000 units of a story track's
		// length.
		if (CGEngine.m_nCurrentMode == eGameMode_Story && m_bGameActive && m_fCameraX+1000 > m_Track.m_fTrackLength)
		{
			m_Track.RenderSpecialLayer(m_fCameraX);
		}

		// Dynamics advance from rendering, using the delta stored by the last active update.
		CGDynamicObj.StepCurrentDynamics(m_nUpdateDeltaTime);
	}

	/**
	 * <p>Main engine rendering method for 2D objects (FPS counter).</p>
	 */
	public static void Render2D()
	{
	    Graphic2D.Prepare2DView(CGCamera.m_nViewDX, CGCamera.m_nViewDY);
	    
	    ApplicationData.getFontByID(0).SetSize(35.0f);
	    
		if (ConsoleScreen.m_nShowFPS > 0)
		{  
		    String str = ApplicationData.getFontByID(0).encodeDynamicString("FPS = " + ApplicationData.m_nStats_FPS);
		    // X offset scales with width, e.g. 800/86 = 9 pixels.
		    ApplicationData.getFontByID(0).RenderString(str, ApplicationData.screenWidth / 86 , 30, 0x14);
		}
	}

	/**
	 * <p>Fired in update called when the player wins current level.</p>
	 */
	public static void EventWin()
	{
		// Only the first result counts, so a loss after a win, or the reverse, is ignored.
		if (m_bGameOver)
		{
			return;
		}

		m_bGameOver = true;
		// A win waits one second before the score screen.
		m_nGameOverDelay = 1000;
		m_nGameResult = 1;
		
		// Win sound
		CGSoundSystem.Play(CGSoundSystemEnums.eAplause, false);
	 }

	/**
	 * <p>Fired when the player loses current level.</p>
	 * @param bPlaySound If set, the lose sound is played
	 */
	public static void EventLost(boolean bPlaySound)
	{
		if (m_bGameOver)
		{
			return;
		}
		
		m_bGameOver = true;
		// A loss waits two seconds before its score screen.
		m_nGameOverDelay = 2000;
		m_nGameResult = -1;
		
		if (bPlaySound)
		{
			// Lose sound
			CGSoundSystem.Play(CGSoundSystemEnums.eUuuaaa, false);
		}
	}
}
