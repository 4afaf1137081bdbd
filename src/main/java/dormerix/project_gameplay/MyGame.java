/*
 * Connects the generic Game lifecycle to this game's engine. init sets up shared subsystems and
 * returns CGEngine.Init's result; the loading methods prepare the track for the current mode and
 * read a level file in steps; the per-frame calls pass straight to CGEngine. Loading runs as
 * startLoading once, stepLoading repeatedly, then endLoading, which moves to the HUD screen. Touch
 * input drives the mummy: the left half of the screen slides and the right half jumps or flies,
 * while key input does nothing.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.KeyCommand;
import dormerix.core.Log;
import dormerix.core.RandSync;
import dormerix.core.TouchCommand;
import dormerix.core_gui.UIScreen;
import dormerix.gameplay.Game;
import dormerix.graphic2d.TextureManager;
import dormerix.particles.CGDynamicObj;
import dormerix.particles.CGParticlePlanarObject;
import dormerix.project_gui.HudScreen;
import dormerix.system.FileManager;

import java.io.DataInputStream;
import java.io.InputStream;

//-------------------------------------------------------
public class MyGame extends Game {


    /**
     * Level data stream opened in loading step 0 and read by the later steps; it is closed after
     * the last read.
     */
    protected DataInputStream m_dis = null;
    /**
     * Current loading step, from 0 to 4; startLoading resets it.
     */
    public int m_nLoadingStepNr = 0;

    //-------------------------------------------------------
    public int init() {
        // init tracks information
        TrackPieceData.Init();

        // global handling
        Plane2D.Init();
        Plane2DCenter.Init();

        Stone.Init();

        // Init dynamic objects
        CGDynamicObj.Initialize();
        CGDynamicObj.SetParticlePlanarObject(new CGParticlePlanarObject());

        CGDynamicObj.SetGlobalScale( 20.0f );

        CGDynamicObj.CreateDynamicObjectTemplate("/DO/coin.do", "coin.do");
        CGDynamicObj.CreateDynamicObjectTemplate("/DO/powerup_explode.do", "powerup_explode.do");
        CGDynamicObj.CreateDynamicObjectTemplate("/DO/powerup_idle.do", "powerup_idle.do");
        CGDynamicObj.CreateDynamicObjectTemplate("/DO/brake_smoke.do", "brake_smoke.do");

        AchievementPopup.Init();

        // rand init
        RandSync.Init();
        // The cast applies before the modulo, so the time is first truncated to int and the seed
        // is that value's remainder by 1000, between -999 and 999.
        RandSync.SetStartValue((int) System.currentTimeMillis() % 1000);

        // create the game engine
        return CGEngine.Init();
    }

    //-------------------------------------------------------
    public void destroy() {
        CGDynamicObj.Uninitialize();

        CGEngine.Destroy();
    }

    //-------------------------------------------------------
    public int startLoading(String fileName) {

        // release all textures because we will load others
        TextureManager.ClearTextures();

        // Any other mode falls back to story.
        if (CGEngine.m_nCurrentMode == CGEngine.eGameMode_Survival) {
            TrackFragment.InitForSurvival();
        }
        else if (CGEngine.m_nCurrentMode == CGEngine.eGameMode_Menu) {
            TrackFragment.InitForMenu();
        } 
        else {
            TrackFragment.InitForStory();
        }

        // Obstacles are set up for the current world after the track fragments have been chosen
        // for the mode.
        ObstacleData.Init(CGEngine.m_nCurrentWorld);

        // init elements
        m_dis = null;
        m_nLoadingStepNr = 0;

        return 1;
    }

    //-------------------------------------------------------
    public int stepLoading(String fileName) {

        boolean loadingResult = false;

        try {
            // Each call does one step and advances the counter, so a successful load takes four
            // calls to go from step 0 to 4. Step 1 only uses up a call, and once the counter
            // reaches 4 a call does nothing and returns 1.
            if (m_nLoadingStepNr == 0) {
                // parse file
                InputStream is = FileManager.OpenFile(fileName);
                // The file is tried locally first, then as a URL.
                if (is == null) {
                    is = FileManager.OpenURLFile(fileName);
                }

                // When neither source opens, the step still moves to 1 and the call returns 0.
                if (is == null) {
                    m_nLoadingStepNr = 1;
                    return (loadingResult == true ? 1 : 0);
                }

                // DataInput...() methods Big Endian.
                m_dis = new DataInputStream(is);

                m_nLoadingStepNr = 1;
            } else if (m_nLoadingStepNr == 1) {
                m_nLoadingStepNr = 2;
            } else if (m_nLoadingStepNr == 2) {
                CGEngine.Load1(m_dis);

                m_nLoadingStepNr = 3;
            } else if (m_nLoadingStepNr == 3) {
                CGEngine.Load2(m_dis);

                m_nLoadingStepNr = 4;
                m_dis.close();
            }

            // No problem with the data :)
            loadingResult = true;
        }
        // Stream reading error
        catch (Exception e) {
            // An exception leaves the step unchanged, so the call returns 0 and the next call
            // retries the same step.
            Log.DEBUG_LOG(16, "Engine " + fileName + " loading error!!!");
        }

        return (loadingResult == true ? 1 : 0);
    }

    //-------------------------------------------------------
    public int endLoading(String fileName) {
        UIScreen.SetNextScreen(new HudScreen());
        ApplicationData.setGameMode();
        
        return 1;
    }

    //-------------------------------------------------------
    public void updateLogic(long deltaTimeInMs) {

        // The long delta is narrowed to int for the engine.
        CGEngine.Update((int) deltaTimeInMs);
    }

    //-------------------------------------------------------
    public void drawGamePlay() {

        CGEngine.Render();
        CGEngine.Render2D();
    }

    // -------------------------------------------------------
    protected int m_nLastTouchX = -1;
    /**
     * Last pressed position and time, with -1 meaning no pending touch; they are cleared whenever
     * a press starts an action or the finger lifts.
     */
    protected int m_nLastTouchY = -1;
    protected long m_nLastTouchT = -1;

    // -------------------------------------------------------
    @Override
    public void processTouchCommand(TouchCommand cmd) {
        try {
            // onPressed is 1 for a press and 0 for a release; any other value is ignored.
            if (cmd.onPressed == 1) {
                m_nLastTouchX = cmd.areaX;
                m_nLastTouchY = cmd.areaY;
                m_nLastTouchT = ApplicationData.getAppTime();

                // A touch on the left half slides, but only while running. A touch exactly on the
                // centre column matches neither side.
                if (cmd.areaX < (ApplicationData.screenWidth / 2)) { // left area
                    if (CGEngine.m_Mummy.m_nState == Mummy.eState_Run) {
                        CGEngine.m_Mummy.StartSlideIn();

                        m_nLastTouchX = -1;
                        m_nLastTouchY = -1;
                        m_nLastTouchT = -1;
                        
                        // Starting a slide clears any earlier request to leave it; the release
                        // branch below sets it back to 1.
                        CGEngine.m_Mummy.m_nReturnFromSlide = 0;
                        HudScreen.m_bHideTouchButtons = true;
                    }
                } else if (cmd.areaX > (ApplicationData.screenWidth / 2)) { // right
                    // A flying powerup takes priority over jumping. Otherwise a jump starts from
                    // running, or as a second jump while m_nJumpCounter is below 2. The touch
                    // buttons hide on any right-side press, even when no action starts.
                    if (CGEngine.m_Mummy.IsFlyingPowerup()) {
                        CGEngine.m_Mummy.m_bFlyingUp = true;
                    } else if (CGEngine.m_Mummy.m_nState == Mummy.eState_Run
                            || (CGEngine.m_Mummy.m_nState == Mummy.eState_Jump && CGEngine.m_Mummy.m_nJumpCounter < 2)) {
                        CGEngine.m_Mummy.StartJumpBig();

                        m_nLastTouchX = -1;
                        m_nLastTouchY = -1;
                        m_nLastTouchT = -1;
                    }
                    HudScreen.m_bHideTouchButtons = true;
                }
            } else if (cmd.onPressed == 0) {
                // Releasing a touch stops flying, and in a slide it marks the slide to end.
                CGEngine.m_Mummy.m_bFlyingUp = false;
                if (CGEngine.m_Mummy.m_nState == Mummy.eState_SlideIn) {
                    CGEngine.m_Mummy.m_nReturnFromSlide = 1;
                }

                m_nLastTouchX = -1;
                m_nLastTouchY = -1;
                m_nLastTouchT = -1;
            } else {
            }
        } catch (Exception e) {
            // Any failure is logged and printed instead of being passed to the caller, so one bad
            // command does not stop input handling.
            Log.DEBUG_LOG(8, "Warning: Exception when processing touch commands");

            e.printStackTrace();
        }
    }

    // -------------------------------------------------------
    public void processKeyCommand(KeyCommand cmd) {
        // Key input is not acted on.
    }
}
