package dormerix.graphic3d;

import android.opengl.GLU;

import javax.microedition.khronos.opengles.GL10;

/**
 * The perspective camera of the game's world: it looks from the camera point to the target, y up.
 */
public class CGCamera
{
	public static int m_nViewDX = 800;
	public static int m_nViewDY = 480;
	public static float m_fCameraX, m_fCameraY, m_fCameraZ;
	public static float m_fTargetX, m_fTargetY, m_fTargetZ;

	/** Vertical field of view in degrees, width / height, and the clipping planes. */
	protected static float m_fFOV, m_fAspect, m_fNearPlane, m_fFarPlane;

	public static void SetFOV(float fFOV)
	{
		m_fFOV = fFOV;
	}

	public static void SetAspect(float fAspect)
	{
		m_fAspect = fAspect;
	}

	public static void SetNearPlane(float fNear)
	{
		m_fNearPlane = fNear;
	}

	public static void SetFarPlane(float fFar)
	{
		m_fFarPlane = fFar;
	}

	public static void SetupCamera(GL10 gl)
	{
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		GLU.gluPerspective(gl, m_fFOV, m_fAspect, m_fNearPlane, m_fFarPlane);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		GLU.gluLookAt(gl, m_fCameraX, m_fCameraY, m_fCameraZ, m_fTargetX, m_fTargetY, m_fTargetZ, 0.0f, 1.0f, 0.0f);
	}
}
