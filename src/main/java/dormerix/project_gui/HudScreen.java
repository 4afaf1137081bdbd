/*
 * In-game overlay. Each update writes the score into the static text in the HUD font.
 * drawBackground draws a progress bar with a marker at CGEngine.m_Mummy's track position, but only
 * in story mode while the game is active. It then draws the two touch-button images unless they
 * are hidden. The touch-button centres and flags are static fields, and DefaultTouchButtons resets
 * them from the screen size and scale. The pause button and back both pause the engine and make a
 * new LevelPauseScreen, parented to this HUD, the current screen.
 */
package dormerix.project_gui;

import dormerix.core.ApplicationData;
import dormerix.core_gui.UIScreen;
import dormerix.core_gui.UIStaticText;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.Graphic2D;
import dormerix.graphic2d.TextureManager;
import dormerix.project_gameplay.CGEngine;
import dormerix.project_gameplay.CGLevelStats;

public class HudScreen extends UIScreen
{
		
	public static final int ID_STATIC_TEXT = 15;
	
	public static final int ID_BUTTON_PAUSE = 100;
	
	/**
	 * Centre of the slide button in screen pixels. drawBackground uses it without adding the
	 * screen offset or scale.
	 */
	public static float m_fTouchSlideX = 0.0f;
	public static float m_fTouchSlideY = 0.0f;
	public static float m_fTouchSlideAlpha;
	
	public static float m_fTouchJumpX = 0.0f;
	public static float m_fTouchJumpY = 0.0f;
	public static float m_fTouchJumpAlpha;	

	/**
	 * When true, drawBackground skips both touch-button images. DefaultTouchButtons clears it.
	 */
	public static boolean m_bHideTouchButtons = false;
	
	
	
	CGTexture[] m_Textures = null;
	CGTexture[] m_TouchTextures = null;
	UIStaticText m_Text;
	
	public HudScreen()
	{
		super();
		loadFromFile("/hud_view.lrs");		
		SetTransition(eTransitionType_Black,eTransitionType_None,300);
		
		m_Text = (UIStaticText)findByID(ID_STATIC_TEXT);
		m_Text.setAlignment(3);
		
		m_nModalScreen = 0;
		
		m_Textures = new CGTexture[2];
		
		m_Textures[0] = TextureManager.CreateFilteredTexture("/menu/hud_level_pos.png");
		m_Textures[1] = TextureManager.CreateFilteredTexture("/menu/hud_level_pos_ico.png");
		
		m_TouchTextures = new CGTexture[2];
		m_TouchTextures[0] = TextureManager.CreateFilteredTexture("/menu/hud_slide.png");
		m_TouchTextures[1] = TextureManager.CreateFilteredTexture("/menu/hud_jump.png");
		
		
		DefaultTouchButtons();
	}

	
	public void onBack()
	{
		CGEngine.m_bPause = true;
		// The pause screen gets this HUD as parent and is made current at once. The next-screen
		// slot is then cleared before the HUD is marked for close.
		SetNextScreen(new LevelPauseScreen());
		GetNextScreen().setParent(this);
		SetCurrentScreen( GetNextScreen() );
		SetNextScreen(null);
		readyForClose = true;
		StartAnimationOut();
	}
	
	public boolean onTouchDownAction(int nID)
	{
		// Touch-downs are never consumed by this screen.
		return false;
	}
	
	public boolean onTouchUpAction(int nID)
	{
		if(nID == ID_BUTTON_PAUSE )
		{			
			onBack();
			return true;
		}	
		
		return false;
	}
	
	public void onUpdate(int nDelta)
	{
		super.onUpdate(nDelta);

		// Each coin counts as ten points: a score of 1200 with 15 coins shows 1200 + 15*10 = 1350.
		String szScore = "" + (CGLevelStats.m_nScore+CGLevelStats.m_nCoins*10);
		m_Text.SetFontID(1);
		m_Text.setText(ApplicationData.hudFont.encodeDynamicString(szScore));
	}
	
	public void drawBackground()
	{	
		// level progress bar with the player's position marker
		if( CGEngine.m_nCurrentMode == CGEngine.eGameMode_Story && CGEngine.m_bGameActive )
		{
			
			
			// The bar origin is in layout units. Every coordinate is scaled by m_fScreenScale and
			// shifted by m_fScreenOffset, and the bar spans 512 by 32.
			float x = 144.0f;
			float y = 384.0f;
			
			CGTexture texture = m_Textures[0];
			Graphic2D.DrawRegion(texture, m_fScreenOffsetX + x*m_fScreenScale , m_fScreenOffsetY + y*m_fScreenScale , 0.0f, 0.0f, 
									m_fScreenOffsetX + (x+512.0f)*m_fScreenScale, m_fScreenOffsetY + (y+32.0f)*m_fScreenScale, 
											1.0f, 1.0f);
			
			float fPos = CGEngine.m_Mummy.m_fPositionX;
			// Progress is the X position over the track length, clamped to 0..1 so the marker
			// stays on the bar. For example 750 over 1500 gives 0.5, then 0.5*512 + 144 = 400.
			fPos /= CGEngine.m_Track.m_fTrackLength;
			if(fPos < 0.0f)
				fPos = 0.0f;
			if(fPos > 1.0f)
				fPos = 1.0f;
			
			
			fPos *= 512.0f;
			fPos += x;
			
			texture = m_Textures[1];
			// The marker is a 48-unit square centred on fPos and on the bar's middle line at y+16.
			Graphic2D.DrawRegion(texture, m_fScreenOffsetX + (fPos-24.0f)*m_fScreenScale , m_fScreenOffsetY + (y+16.0f-24.0f)* m_fScreenScale, 
									0.0f, 0.0f, 
									m_fScreenOffsetX + (fPos+24.0f)*m_fScreenScale, m_fScreenOffsetY + (y+16.0f+24.0f)*m_fScreenScale, 
											1.0f, 1.0f);	
		}

		// The touch buttons, 128 scaled units wide, centred on their places until a touch hides them.
		if (!m_bHideTouchButtons)
		{
			float r = 64.0f*m_fScreenScale;
			Graphic2D.DrawRegion(m_TouchTextures[0], m_fTouchSlideX-r, m_fTouchSlideY-r, 0.0f, 0.0f, m_fTouchSlideX+r, m_fTouchSlideY+r, 1.0f, 1.0f);
			Graphic2D.DrawRegion(m_TouchTextures[1], m_fTouchJumpX-r, m_fTouchJumpY-r, 0.0f, 0.0f, m_fTouchJumpX+r, m_fTouchJumpY+r, 1.0f, 1.0f);
		}
	}
	
	public static void DefaultTouchButtons()
	{
		m_bHideTouchButtons = false;
		
		// The jump button sits 80 scaled units in from the right edge and the slide button 80 in
		// from the left, both at half the screen height.
		m_fTouchJumpX = ApplicationData.screenWidth-80.0f*m_fScreenScale;
		m_fTouchJumpY = ApplicationData.screenHeight/2;
		m_fTouchJumpAlpha = 1.0f;
		
		m_fTouchSlideX = 80.0f*m_fScreenScale;
		m_fTouchSlideY = ApplicationData.screenHeight/2;
		m_fTouchSlideAlpha = 1.0f;		
	}
	
}
