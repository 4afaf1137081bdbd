/*
 * Moves and draws a group of three pursuers that chase the mummy along the track and throw stones
 * at it. Start places them in a line on the ground. Update advances them each frame through
 * UpdateRun, kills the mummy on contact, and spawns and retires stones; Render draws them. The
 * leader at index 0 sets the pace, and after every update the other two sit 76 and 152 units
 * behind it. Stones come from a reuse pool, so play does not keep allocating.
 */
package dormerix.project_gameplay;

import dormerix.core.ApplicationData;
import dormerix.core.RandSync;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;

import java.util.Vector;

@SuppressWarnings("unchecked")
public class Enemys {
	/**
	 * Draw size of each pursuer; eWidth/2 also serves as the leader's half-width in the contact
	 * test.
	 */
	public static final float eWidth = 128;
	public static final float eHeight = 128;
	/**
	 * Speed limits in units per second that UpdateRun clamps to.
	 */
	public static final float eMaxVelocity = 1000;
	public static final float eMinVelocity = 450;
	
	public float m_fTargetSpeed;
	public float m_fCurrentSpeed;
    public CGTexture[] m_Textures = null;
    
    public float[] m_fPositionX;
    public float[] m_fPositionY;
    public float[] m_fDeadVSpeed;
    
    public int m_nStateFrame;
    public int m_nStateTime;
    
    /**
     * App time of the last stone throw; Start resets it to 0.
     */
    public long m_nLastStoneTime = 0;
    /**
     * m_Stones holds stones in flight and m_TmpStones holds idle ones ready for reuse; a stone
     * sits in one list at a time.
     */
    public Vector m_Stones;
    public Vector m_TmpStones;
    
    public void Init()
    {
    	m_Textures = new CGTexture[4];
    	for (int i=0;i<4;i++)
    		m_Textures[i] = TextureManager.CreateFilteredTexture("/gameplay/ENEMYS/egyptians_"+(i+1)+".png");

        m_Stones = new Vector();
        m_TmpStones = new Vector();
        
        for (int i=0;i<20;i++)
        	m_TmpStones.addElement(new Stone());
        
        m_fPositionX = new float[3];
        m_fPositionY = new float[3];
        m_fDeadVSpeed = new float[3];
    }

    public void Start(float x)
    {
    	m_fPositionX[0] = x;
    	m_fPositionY[0] = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX[0]);
    	
    	m_fPositionX[1] = x - 76;
    	m_fPositionY[1] = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX[1]);

    	m_fPositionX[2] = x - 76*2;
    	m_fPositionY[2] = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX[2]);
    	
    	m_nLastStoneTime = 0;
    }
    
    public void UpdateRun(int nDeltaTimeInMs)
    {
    	m_nStateTime += nDeltaTimeInMs;
    	// The pursuers aim for 99% of the mummy's speed: speeding up happens at once, slowing down
    	// at 20 units per second. For example, with the mummy at 800 the target is 792; from 900,
    	// a 50 ms step lowers the speed to 899.
    	m_fTargetSpeed = 0.99f * CGEngine.m_Mummy.m_fCurrentSpeed;
    	if (m_fTargetSpeed>m_fCurrentSpeed)
    	{
    		m_fCurrentSpeed = m_fTargetSpeed;
    	}
    	else
    	{    		
    		m_fCurrentSpeed -= 20.f*nDeltaTimeInMs/1000;
    		
    		if (m_fCurrentSpeed < m_fTargetSpeed)
    			m_fCurrentSpeed = m_fTargetSpeed;
    	}
    	
    	if (m_fCurrentSpeed < eMinVelocity)
    		m_fCurrentSpeed = eMinVelocity;
    	else if (m_fCurrentSpeed>eMaxVelocity)
    		m_fCurrentSpeed = eMaxVelocity;
    		
        float fAdd = m_fCurrentSpeed;
        
        m_fPositionX[0] += nDeltaTimeInMs * fAdd / 1000.0f;
        
        // The leader is never left more than 800 units behind the mummy; if it falls further back,
        // it is moved up to that distance.
        if (m_fPositionX[0]+800.f < CGEngine.m_Mummy.m_fPositionX)
        	m_fPositionX[0] = CGEngine.m_Mummy.m_fPositionX - 800.f;
        
    	m_fPositionX[1] = m_fPositionX[0] - 76;
    	m_fPositionX[2] = m_fPositionX[0] - 152;
    	
        float t = nDeltaTimeInMs / 1000.f;
        float fJumpDefaultG = 2000;

    	for (int i=0;i<3;i++)
    	{
    		float fGroundY = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX[i]);

    		// Above the ground a pursuer falls with gravity 2000, its fall speed growing each
    		// step; on or below the ground the fall speed resets and the height is clamped to the
    		// ground.
    		if (fGroundY < m_fPositionY[i])
    		{
        		m_fDeadVSpeed[i] += fJumpDefaultG * t;
        		m_fPositionY[i] -= m_fDeadVSpeed[i] * t;
    		}
    		else
    		{
    			m_fDeadVSpeed[i] = 0;
    		}
    		
    		if (m_fPositionY[i] < fGroundY)
    			m_fPositionY[i] = fGroundY;
    	}
    	
    	// The animation frame advances every 60 ms through four frames; for example, 250 ms of
    	// state time gives frame 4 % 4 = 0.
    	m_nStateFrame = (m_nStateTime/60)%4;
    }
    
    public Stone NewStone()
    {
    	Stone stone;
    	
    	// Takes the oldest idle stone if there is one and otherwise allocates a new one, so the 20
    	// made in Init are not a hard limit.
    	if (m_TmpStones.size()>0)
    	{
    		stone = (Stone)m_TmpStones.elementAt(0);
    		m_TmpStones.removeElementAt(0);
    	}
    	else
    	{
    		stone = new Stone();
    	}

    	return stone;
    }
    
    public void Update(int nDeltaTimeInMs)
    {
    	UpdateRun(nDeltaTimeInMs);
    	
    	// The mummy dies once the leader's right edge (x + 64, drawn centred) reaches its collision box.
    	if(m_fPositionX[0] + eWidth/2 >= CGEngine.m_Mummy.m_fCollisionBoxRealLeft)
    	{
    		CGEngine.m_Mummy.StartDead(true);
    	}
    	
    	 // A stone is thrown at most once per 330 ms, and only while the mummy is less than 600
    	 // units ahead of the leader. It starts 64 units ahead of the leader's centre, and the
    	 // second Start argument is 1.0 plus the random value divided by 20.
    	 if (ApplicationData.getAppTime() - m_nLastStoneTime > 330 && 
    			 CGEngine.m_Mummy.m_fPositionX - m_fPositionX[0] < 600)
    	 {
    		 Stone s = NewStone();
    		 s.Start(m_fPositionX[0]+64, 1.0f + RandSync.nextInt(10)/20.0f);
    		 
    		 m_Stones.addElement(s);
    		 m_nLastStoneTime = ApplicationData.getAppTime();
    	 }
         
         int nS = m_Stones.size();
         // Iterating from the end lets a stone be removed without skipping the next one; stones
         // older than 2000 ms go back to the idle pool.
         for (int i=nS-1;i>=0;i--)
         {
         	Stone s = (Stone)m_Stones.elementAt(i);
         	s.Update(nDeltaTimeInMs);
         	
         	if (s.m_nTime>2000)
         	{
         		m_TmpStones.addElement(s);
         		m_Stones.removeElementAt(i);
         	}
         }
    }
    
    public void Render()
    {
    	for (int i=0;i<3;i++)
    	{
		// Each pursuer uses a frame offset by its index, so the three never show the same frame at
		// once.
		Plane2D.Render(m_Textures[(m_nStateFrame+i)%4], m_fPositionX[i]-(eWidth/2), m_fPositionY[i]+eHeight, 0, eWidth, eHeight, 1);
    	}
    	
        int nS = m_Stones.size();
        for (int i=nS-1;i>=0;i--)
        {
        	Stone s = (Stone)m_Stones.elementAt(i);
        	s.Render();
        }
    }
}
