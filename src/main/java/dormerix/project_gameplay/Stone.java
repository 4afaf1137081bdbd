/*
 * Moves a small bouncing stone along the track's ground. Init loads four shared images. Start
 * places a stone 120 units above the ground with a random image, Update advances it by a step in
 * milliseconds, and Render draws it rotated.
 */
package dormerix.project_gameplay;

import dormerix.core.RandSync;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

public class Stone
{
	public static CGTexture []m_Textures = null;
	public static final float eWidth = 24.0f;
	public static final float eHeight = 24.0f;
	/**
	 * Start scales this by fSpeedX. Update removes 370 per second from it, so at fSpeedX 1 the
	 * stone stops advancing after about 2.4 s.
	 */
	public static final float eStartVelocity = 900.0f;
	public static final float eAddVelocity = -370.0f;
	
	public int m_nType,m_nTime;
	public float m_fPositionX, m_fPositionY;
	public float m_fLastPositionX, m_fLastPositionY;
	public float m_fCurrentSpeed, m_fCurrentVSpeed;
	public float m_fAngle;
	
	
	public static void Init()
	{
		m_Textures = new CGTexture[4];
		m_Textures[0] = TextureManager.CreateFilteredTexture("/gameplay/STONES/stone_1.png");
		m_Textures[1] = TextureManager.CreateFilteredTexture("/gameplay/STONES/stone_2.png");
		m_Textures[2] = TextureManager.CreateFilteredTexture("/gameplay/STONES/stone_3.png");
		m_Textures[3] = TextureManager.CreateFilteredTexture("/gameplay/STONES/stone_4.png");
	}
	
	public void Start(float fPositionX, float fSpeedX)
	{
		m_fPositionX = fPositionX;
		m_fLastPositionX = m_fPositionX;
		m_fPositionY = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX) + 120.0f;	
		
		m_fCurrentSpeed = eStartVelocity * fSpeedX;
		m_fCurrentVSpeed = 0.0f;
		
		m_nTime = 0;
		// Indexes m_Textures, so it must stay in 0..3.
		m_nType = RandSync.nextInt(4);

	}
	
	public void Update(int nDeltatime)
	{
		m_nTime += nDeltatime;
		float fDT = nDeltatime / 1000.0f;
		
		m_fCurrentSpeed += eAddVelocity * fDT;
		m_fPositionX += m_fCurrentSpeed * fDT;
		// Once the slowing speed would carry the stone backwards, it is held in place and the time
		// counter jumps by 20000.
		if (m_fLastPositionX > m_fPositionX)
		{
			m_fPositionX = m_fLastPositionX;
			m_nTime = m_nTime + 20000;
		}
		
		float fGravity = 500.0f;
		float fGroundY = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX);
		// Y grows upward, and a positive m_fCurrentVSpeed means falling, gaining 500 per second
		// squared.
		if (fGroundY < m_fPositionY)
		{
			m_fCurrentVSpeed += fGravity * fDT;
			m_fPositionY -= m_fCurrentVSpeed * fDT;						
		}
		else if (m_fCurrentVSpeed > 0.0f)
		{
			m_fCurrentVSpeed = Math.abs(m_fCurrentVSpeed);	
			m_fCurrentVSpeed = -m_fCurrentVSpeed;			
		}
		
		// Landing lifts the stone one unit above the ground and sends it up at 70% of its speed: a
		// fall at 300 becomes -210.
		if (m_fPositionY <= fGroundY)
		{
			m_fPositionY = fGroundY + 1.0f;
			m_fCurrentVSpeed = Math.abs(m_fCurrentVSpeed);	
			m_fCurrentVSpeed *= -0.7f;
		}
		m_fLastPositionX = m_fPositionX;
		m_fAngle += 90.0f * 3.0f * fDT;
	}
	
	public void Render()
	{		
		Plane2D.Render(m_Textures[m_nType], m_fPositionX - eWidth * 0.5f, m_fPositionY + eHeight, 0.0f,
		eWidth, eHeight, 1.0f, -m_fAngle * 3.1415f / 180.0f);
	}
}
