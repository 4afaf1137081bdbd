package dormerix.project_gameplay;

import dormerix.particles.CGDynamicObj;

public class Obstacle
{

//-----------------------------------------------------------------------------
// public fields
//-----------------------------------------------------------------------------

    public static float __COLLISION_BOX_RATIO__ = 0.6f;
    public static float __COLLISION_BOX_MUMMY__ = 30.0f;

    public static int m_nGetCoinSound = 0;

    public ObstacleData m_Data;
    public boolean m_bActive;
    public boolean m_bVisible;
    public float m_fAngleZ;
    public float m_fPositionX;
    public float m_fPositionY;
    public int m_nType;

    public CGDynamicObj m_DynamicObject = null;
        
        
//-----------------------------------------------------------------------------
// implementation
//-----------------------------------------------------------------------------

    public void Init(int nType, float fPositionX)
    {
        m_Data = ObstacleData.m_Data[nType];
        
        m_fPositionX = fPositionX;
        m_fPositionY = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX);

        if (nType==ObstacleData.eObstacle_Coin1)
        {
            m_fPositionY += 50.0f;
        }
        else if (nType==ObstacleData.eObstacle_Coin2)
        {
            m_fPositionY += 150.0f;
        }
        else if (nType==ObstacleData.eObstacle_Coin3)
        {
            m_fPositionY += 220.0f;
        }    
        else if (nType==ObstacleData.eObstacle_Powerup1)
        {
            m_fPositionY += 150.0f;
            //added to current dynamics objects in Update when the mummy comes near
            m_DynamicObject = CGDynamicObj.CreateDynamicObject("powerup_idle.do");
        }
        else if (nType==ObstacleData.eObstacle_Powerup2)
        {
            m_fPositionY += 150.0f;
            //added to current dynamics objects in Update when the mummy comes near
            m_DynamicObject = CGDynamicObj.CreateDynamicObject("powerup_idle.do");
        }
        
        else if (nType==ObstacleData.eObstacle_Powerup3)
        {
            m_fPositionY += 150.0f;
        }
        else if (nType==ObstacleData.eObstacle_6_1)
        {
            m_fPositionY += 100.0f;
        }     
        else if (nType==ObstacleData.eObstacle_6_2)
        {
            m_fPositionY += 155.0f;
        } 
        else if (nType==ObstacleData.eObstacle_6_3)
        {
            m_fPositionY += 210.0f;
        } 
        else if (nType==ObstacleData.eObstacle_5)
        {
            m_fPositionY += m_Data.m_fHeight;
            m_fPositionY -= m_Data.m_fHeight/2.0f; //this type is rendered around its center
        } 
        else
        {
            //hanging obstacles
            if (m_Data.m_UpObject)
            {
                m_fPositionY += 260.0f;
            }
            else
            {
                m_fPositionY += m_Data.m_fHeight;
            }
        }
        
        m_nType = nType;
        m_bActive = true;
        m_bVisible = true; 
        
        m_fAngleZ = 0.0f;
    }

//-----------------------------------------------------------------------------  
    
    public float GetCollisionBoxLeft()
    {
        return m_fPositionX+ m_Data.m_fWidth * m_Data.m_fCollisionLeft*__COLLISION_BOX_RATIO__;
    }
    public float GetCollisionBoxRight()
    {
        return m_fPositionX+ m_Data.m_fWidth * m_Data.m_fCollisionRight*__COLLISION_BOX_RATIO__;
    }
    public float GetCollisionBoxTop()
    {
        return m_fPositionY - m_Data.m_fHeight * m_Data.m_fCollisionTop;
    }
    public float GetCollisionBoxBottom()
    {
        return m_fPositionY - m_Data.m_fHeight * m_Data.m_fCollisionBottom;
    }
    
//-----------------------------------------------------------------------------
 
    public void Update(int nDeltaTimeInMs)
    {
        if (m_nType==ObstacleData.eObstacle_5)
        {
            //moves and rotates towards the mummy once it comes near
            if ((CGEngine.m_Mummy.m_fPositionX+1000.0f) > m_fPositionX)
            {
                m_fPositionX -= 300.0f * nDeltaTimeInMs / 1000.0f;
                m_fAngleZ += 60.0f * nDeltaTimeInMs / 1000.0f;
            }
        }
        else if (m_nType==ObstacleData.eObstacle_1_2)
        {
            if ((CGEngine.m_nTime % 3000)>1500) m_bVisible = true; else m_bVisible = false;
        }
        else if (m_nType==ObstacleData.eObstacle_2_2)
        {
            if ((CGEngine.m_nTime % 3000)<=1500) m_bVisible = true; else m_bVisible = false;
        }
        else if (m_nType==ObstacleData.eObstacle_1_2)
        {
            if ((CGEngine.m_nTime % 3000)>1500) m_bVisible = true; else m_bVisible = false;
        }
        else if (m_nType==ObstacleData.eObstacle_Powerup1  ||
                 m_nType==ObstacleData.eObstacle_Powerup2)
        {
            if (m_fPositionX < CGEngine.m_Mummy.m_fPositionX + 1500.0f) 
            { 
                if (m_DynamicObject !=null)
                {
                    if (CGDynamicObj.IsInCurrentDynamics(m_DynamicObject) < 0 ) 
                    {
                        m_DynamicObject.SetPosition(m_fPositionX + m_Data.m_fWidth/2.0f, m_fPositionY - m_Data.m_fHeight/2.0f, -2.0f);
                        CGDynamicObj.AddToCurrentDynamics(m_DynamicObject);
                    }
                }
            } 
        }
    }
    
//-----------------------------------------------------------------------------
 
    public int CheckCollision()
    {
        if (m_bActive && m_bVisible)
        {
            float fLastOffsetX = CGEngine.m_Mummy.m_fPreviousPositionX - CGEngine.m_Mummy.m_fPositionX;
            float fOffsetX = fLastOffsetX;

            while (true) //subdivide to prevent bad tunneling
            {
                fOffsetX += 20.0f;
                if (fOffsetX > 0.0f) fOffsetX=0.0f;


                CGEngine.m_Mummy.ActualizeCollisionBox(fOffsetX);

                if (CGEngine.m_Mummy.m_fCollisionBoxRealRight-__COLLISION_BOX_MUMMY__  >= GetCollisionBoxLeft() &&
                    CGEngine.m_Mummy.m_fCollisionBoxRealLeft + __COLLISION_BOX_MUMMY__  <= GetCollisionBoxRight() &&
                   (( CGEngine.m_Mummy.m_fCollisionBoxRealTop >= GetCollisionBoxBottom() && 
                      CGEngine.m_Mummy.m_fCollisionBoxRealTop <= GetCollisionBoxTop()) ||

                     (CGEngine.m_Mummy.m_fCollisionBoxRealBottom >= GetCollisionBoxBottom()  &&
                      CGEngine.m_Mummy.m_fCollisionBoxRealBottom <= GetCollisionBoxTop()) ||
                      
                     ( GetCollisionBoxBottom() < CGEngine.m_Mummy.m_fCollisionBoxRealTop    && 
                       GetCollisionBoxBottom() > CGEngine.m_Mummy.m_fCollisionBoxRealBottom ) ||
                     
                      ( GetCollisionBoxTop() < CGEngine.m_Mummy.m_fCollisionBoxRealTop    && 
                        GetCollisionBoxTop() > CGEngine.m_Mummy.m_fCollisionBoxRealBottom ) )
                   )
                {
                    //coins
                    if (m_nType >= ObstacleData.eObstacle_Coin1 && m_nType <= ObstacleData.eObstacle_Coin3)
                    {
                        if (CGEngine.m_nCurrentMode == CGEngine.eGameMode_Story)
                        {
                            m_nGetCoinSound%=4;
                            if (m_nGetCoinSound==0) CGSoundSystem.Play(CGSoundSystemEnums.eCoin1, false);
                            else if (m_nGetCoinSound==1) CGSoundSystem.Play(CGSoundSystemEnums.eCoin2, false);
                            else if (m_nGetCoinSound==2) CGSoundSystem.Play(CGSoundSystemEnums.eCoin3, false);
                            if (m_nGetCoinSound==3) CGSoundSystem.Play(CGSoundSystemEnums.eCoin4, false);
                            m_nGetCoinSound++;
                            CGAchievements.m_nGatheredCoins++;
                            if (CGAchievements.m_nGatheredCoins==1000)
                                CGAchievements.completeAchievement(2);
                            else if (CGAchievements.m_nGatheredCoins==5000)
                                CGAchievements.completeAchievement(3);
                            else if (CGAchievements.m_nGatheredCoins==10000)
                                CGAchievements.completeAchievement(4);
                        }
                        CGLevelStats.AddCoins(1);
                        CGDynamicObj.AddToCurrentDynamics("coin.do", m_fPositionX, m_fPositionY, 0.0f);
                        m_bActive = false;
                        return 1;
                    }
                    //powerups
                    else if (m_nType >= ObstacleData.eObstacle_Powerup1 && m_nType <= ObstacleData.eObstacle_Powerup3)
                    {
                        CGDynamicObj.AddToCurrentDynamics("powerup_explode.do", m_fPositionX, m_fPositionY, 0.0f);
                        m_bActive = false;

                        if (m_nType==ObstacleData.eObstacle_Powerup1)
                        {
                            CGEngine.m_Mummy.StartPowerup_Flying(10000); 
                            CGSoundSystem.Play(CGSoundSystemEnums.ePowerup1, false);
                            if (m_DynamicObject !=null)
                            {
                                if (CGDynamicObj.IsInCurrentDynamics(m_DynamicObject) >= 0 ) 
                                {
                                    CGDynamicObj.RemoveFromCurrentDynamics(m_DynamicObject, '\u0001');
                                    m_DynamicObject = null;
                                }
                            } 
                        }
                        else if (m_nType==ObstacleData.eObstacle_Powerup2)
                        {
                            CGEngine.m_Mummy.StartPowerup_NoCollision(10000); 
                            CGSoundSystem.Play(CGSoundSystemEnums.ePowerup2, false);
                            if (m_DynamicObject !=null)
                            {
                                if (CGDynamicObj.IsInCurrentDynamics(m_DynamicObject) >= 0 ) 
                                {
                                    CGDynamicObj.RemoveFromCurrentDynamics(m_DynamicObject, '\u0001');
                                    m_DynamicObject = null;
                                }
                            } 
                        }

                        return 1;                                
                    }
                    else
                    {
                        if (CGEngine.m_Mummy.IsCollisionable()) CGEngine.m_Mummy.StartDead(false); 
                    }
                    return 1; 
                }

                if (fOffsetX>=0.0f) break;

                CGEngine.m_Mummy.ActualizeCollisionBox(0.0f);

            }
        }
        return 0;        
    }
    
//-----------------------------------------------------------------------------

    public void Render()
    {

        if (m_bActive && m_bVisible)
        {
            if (m_nType==ObstacleData.eObstacle_5)
            {
                Plane2DCenter.Render(m_Data.m_Texture, m_fPositionX, m_fPositionY, 0.0f, 
                                     m_Data.m_fWidth, m_Data.m_fHeight, 1.0f, m_fAngleZ);     
            }
            else
            {
                Plane2D.Render(m_Data.m_Texture, m_fPositionX, m_fPositionY, 0.0f, 
                               m_Data.m_fWidth, m_Data.m_fHeight, 1.0f);     
            }
        }
    }
}
