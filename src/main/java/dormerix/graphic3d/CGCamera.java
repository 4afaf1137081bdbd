package dormerix.graphic3d;

import javax.microedition.khronos.opengles.GL10;

/**
 * The perspective camera of the game's world.
 */
public class CGCamera
{
	public static int m_nViewDX = 800;
	public static int m_nViewDY = 480;
	public static float m_fCameraX, m_fCameraY, m_fCameraZ;
	public static float m_fTargetX, m_fTargetY, m_fTargetZ;

	public static void SetFOV(float fFOV) { }
	public static void SetAspect(float fAspect) { }
	public static void SetNearPlane(float fNear) { }
	public static void SetFarPlane(float fFar) { }
	public static void SetupCamera(GL10 gl) { }
}
