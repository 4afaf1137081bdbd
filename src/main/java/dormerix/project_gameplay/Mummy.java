package dormerix.project_gameplay;

import dormerix.core.RandSync;
import dormerix.core.VectorF2;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.particles.CGDynamicObj;

public class Mummy 
{
  public void Init()
  {
	m_nStateAnimationSize = new int[eState_Last];

	m_nStateAnimationSize[Mummy.eState_Run] = 30;    
	m_nStateAnimationSize[Mummy.eState_Jump] = 21;    
	m_nStateAnimationSize[Mummy.eState_SlideIn] = 5;    
	m_nStateAnimationSize[Mummy.eState_SlideOut] = 5;    
	m_nStateAnimationSize[Mummy.eState_Fall] = 2;
	m_nStateAnimationSize[Mummy.eState_FlyIn] = 1;
	m_nStateAnimationSize[Mummy.eState_Victory] = 15;    
    
	m_TexturesRun = new CGTexture[m_nStateAnimationSize[Mummy.eState_Run]];
	int i;
	for (i=0;i<m_nStateAnimationSize[Mummy.eState_Run];i++)
	{
		m_TexturesRun[i] = TextureManager.CreateFilteredTexture("/gameplay/MUMMY/RUN/mummy_run_"+(i+1)+".png");
	}
	
	m_CollisionBoxRun = new CollisionBox[m_nStateAnimationSize[Mummy.eState_Run]];
	for (i=0;i<m_nStateAnimationSize[Mummy.eState_Run];i++)
	{
		CGTexture.GetBoxFromTexture("/gameplay/MUMMY/RUN/mummy_run_"+(i+1)+".png",VectorF2.g_Vector1,VectorF2.g_Vector2);
		
		m_CollisionBoxRun[i] = new CollisionBox();
		m_CollisionBoxRun[i].left = VectorF2.g_Vector1.x;
		m_CollisionBoxRun[i].top = VectorF2.g_Vector1.y;
		m_CollisionBoxRun[i].right = VectorF2.g_Vector2.x;
		m_CollisionBoxRun[i].bottom = VectorF2.g_Vector2.y;
	}
	
	m_TexturesSlideIn = new CGTexture[m_nStateAnimationSize[Mummy.eState_SlideIn]];
	for (i=0;i<m_nStateAnimationSize[Mummy.eState_SlideIn];i++)
	{
		m_TexturesSlideIn[i] = TextureManager.CreateFilteredTexture("/gameplay/MUMMY/SLIDE_IN/mummy_slide_"+(i+1)+".png");
	}

	m_CollisionBoxSlideIn = new CollisionBox[m_nStateAnimationSize[Mummy.eState_SlideIn]];
	for (i=0;i<m_nStateAnimationSize[Mummy.eState_SlideIn];i++)
	{
		CGTexture.GetBoxFromTexture("/gameplay/MUMMY/SLIDE_IN/mummy_slide_"+(i+1)+".png",VectorF2.g_Vector1,VectorF2.g_Vector2);
		
		m_CollisionBoxSlideIn[i] = new CollisionBox();
		m_CollisionBoxSlideIn[i].left = VectorF2.g_Vector1.x;
		m_CollisionBoxSlideIn[i].top = VectorF2.g_Vector1.y;
		m_CollisionBoxSlideIn[i].right = VectorF2.g_Vector2.x;
		m_CollisionBoxSlideIn[i].bottom = VectorF2.g_Vector2.y;
	}
	
	
	m_TexturesSlideOut = new CGTexture[m_nStateAnimationSize[Mummy.eState_SlideOut]];
	for (i=0;i<m_nStateAnimationSize[Mummy.eState_SlideOut];i++)
	{
		m_TexturesSlideOut[i] = TextureManager.CreateFilteredTexture("/gameplay/MUMMY/SLIDE_OUT/mummy_slide_"+(i+1)+".png");
	}
	
	m_CollisionBoxSlideOut = new CollisionBox[m_nStateAnimationSize[Mummy.eState_SlideOut]];
	for (i=0;i<m_nStateAnimationSize[Mummy.eState_SlideOut];i++)
	{
		CGTexture.GetBoxFromTexture("/gameplay/MUMMY/SLIDE_OUT/mummy_slide_"+(i+1)+".png",VectorF2.g_Vector1,VectorF2.g_Vector2);
		
		m_CollisionBoxSlideOut[i] = new CollisionBox();
		m_CollisionBoxSlideOut[i].left = VectorF2.g_Vector1.x;
		m_CollisionBoxSlideOut[i].top = VectorF2.g_Vector1.y;
		m_CollisionBoxSlideOut[i].right = VectorF2.g_Vector2.x;
		m_CollisionBoxSlideOut[i].bottom = VectorF2.g_Vector2.y;
	}
	
	m_TexturesJump = new CGTexture[m_nStateAnimationSize[Mummy.eState_Jump]];
	for (i=0;i<m_nStateAnimationSize[Mummy.eState_Jump];i++)
	{
		m_TexturesJump[i] = TextureManager.CreateFilteredTexture("/gameplay/MUMMY/JUMP/mummy_jump_"+(i+1)+".png");
	}
	
	m_CollisionBoxJump = new CollisionBox[m_nStateAnimationSize[Mummy.eState_Jump]];
	for (i=0;i<m_nStateAnimationSize[Mummy.eState_Jump];i++)
	{
		CGTexture.GetBoxFromTexture("/gameplay/MUMMY/JUMP/mummy_jump_"+(i+1)+".png",VectorF2.g_Vector1,VectorF2.g_Vector2);
		
		m_CollisionBoxJump[i] = new CollisionBox();
		m_CollisionBoxJump[i].left = VectorF2.g_Vector1.x;
		m_CollisionBoxJump[i].top = VectorF2.g_Vector1.y;
		m_CollisionBoxJump[i].right = VectorF2.g_Vector2.x;
		m_CollisionBoxJump[i].bottom = VectorF2.g_Vector2.y;
	}
	
	
	m_TexturesFall = new CGTexture[m_nStateAnimationSize[Mummy.eState_Fall]];
	for (i=0;i<m_nStateAnimationSize[Mummy.eState_Fall];i++)
	{
		m_TexturesFall[i] = TextureManager.CreateFilteredTexture("/gameplay/MUMMY/RUN/mummy_run_"+(i+1)+".png");
	}
	
	m_CollisionBoxFall = new CollisionBox[m_nStateAnimationSize[Mummy.eState_Fall]];
	for (i=0;i<m_nStateAnimationSize[Mummy.eState_Fall];i++)
	{
		CGTexture.GetBoxFromTexture("/gameplay/MUMMY/RUN/mummy_run_"+(i+1)+".png",VectorF2.g_Vector1,VectorF2.g_Vector2);
		
		m_CollisionBoxFall[i] = new CollisionBox();
		m_CollisionBoxFall[i].left = VectorF2.g_Vector1.x;
		m_CollisionBoxFall[i].top = VectorF2.g_Vector1.y;
		m_CollisionBoxFall[i].right = VectorF2.g_Vector2.x;
		m_CollisionBoxFall[i].bottom = VectorF2.g_Vector2.y;
	}	
	
	m_TexturesFlyIn = new CGTexture[m_nStateAnimationSize[Mummy.eState_FlyIn]];
	for (i=0;i<m_nStateAnimationSize[Mummy.eState_FlyIn];i++)
	{
		m_TexturesFlyIn[i] = TextureManager.CreateFilteredTexture("/gameplay/MUMMY/FLY/mummy_fly_"+(i+1)+".png");
	}
	
	m_CollisionBoxFlyIn = new CollisionBox[m_nStateAnimationSize[Mummy.eState_FlyIn]];
	for (i=0;i<m_nStateAnimationSize[Mummy.eState_FlyIn];i++)
	{
		CGTexture.GetBoxFromTexture("/gameplay/MUMMY/FLY/mummy_fly_"+(i+1)+".png",VectorF2.g_Vector1,VectorF2.g_Vector2);
		
		m_CollisionBoxFlyIn[i] = new CollisionBox();
		m_CollisionBoxFlyIn[i].left = VectorF2.g_Vector1.x;
		m_CollisionBoxFlyIn[i].top = VectorF2.g_Vector1.y;
		m_CollisionBoxFlyIn[i].right = VectorF2.g_Vector2.x;
		m_CollisionBoxFlyIn[i].bottom = VectorF2.g_Vector2.y;
	}	
	
	m_TexturesVictory = new CGTexture[m_nStateAnimationSize[Mummy.eState_Victory]];
	for (i=0;i<m_nStateAnimationSize[Mummy.eState_Victory];i++)
	{
		m_TexturesVictory[i] = TextureManager.CreateFilteredTexture("/gameplay/MUMMY/WIN/mummy_win_"+(i+1)+".png");
	}
	
	m_CollisionBoxVictory = new CollisionBox[m_nStateAnimationSize[Mummy.eState_Victory]];
	for (i=0;i<m_nStateAnimationSize[Mummy.eState_Victory];i++)
	{
		CGTexture.GetBoxFromTexture("/gameplay/MUMMY/WIN/mummy_win_"+(i+1)+".png",VectorF2.g_Vector1,VectorF2.g_Vector2);
		
		m_CollisionBoxVictory[i] = new CollisionBox();
		m_CollisionBoxVictory[i].left = VectorF2.g_Vector1.x;
		m_CollisionBoxVictory[i].top = VectorF2.g_Vector1.y;
		m_CollisionBoxVictory[i].right = VectorF2.g_Vector2.x;
		m_CollisionBoxVictory[i].bottom = VectorF2.g_Vector2.y;
	}	
	
	m_TexturesDead = new CGTexture[3][10];
	for (i=0;i<3;i++)
	{
		for (int j=0;j<10;j++)
		{
			m_TexturesDead[i][j] = TextureManager.CreateFilteredTexture("/gameplay/MUMMY/DEAD/mummy_dead_"+(i+1)+"_"+(j+1)+".png");
		}
	}
	
	m_fDeadVSpeed = new float[3];
	m_fDeadHSpeed = new float[3];
	m_fDeadPosY = new float[3];
	m_fDeadPosX = new float[3];

	m_BrakeSmokeDynamic = CGDynamicObj.CreateDynamicObject("brake_smoke.do");
  }
  
  public void Start(float fPosX)
  {
	m_nState = Mummy.eState_Run;
	m_nStateTime = 0;

	m_fPositionX = fPosX;
	m_fPositionY = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX);
	m_nReturnFromSlide = 0;
	m_nJumpCounter = 0;
	m_fCurrentSpeed = eMummyMinSpeed;
	m_nRunTime = 0;

	CGDynamicObj.RemoveFromCurrentDynamics(m_BrakeSmokeDynamic, '\0');
	m_bOver = false;
	m_fAlpha = 1.0f;
	m_fTargetAlpha = 1.0f;

	m_nNoCollisionPowerupTime = -1;
	m_nFlyingPowerupTime = -1;
	m_bFlyingUp = false;
  }
  
  public void StartPowerup_NoCollision(int nTime)
  {
	if (m_nNoCollisionPowerupTime < 0)
	{
		m_fTargetAlpha = 0.4f;

		m_nNoCollisionPowerupTime = nTime;
	}
  }
  
  public void CheckPowerup_NoCollision(int nDeltaTimeInMs)
  {
	if (m_nNoCollisionPowerupTime >= 0)
	{
		m_nNoCollisionPowerupTime -= nDeltaTimeInMs;
		
		if (m_nNoCollisionPowerupTime < 2000)
		{
			if ((m_nNoCollisionPowerupTime % 500) > 250)
			{
				m_fTargetAlpha = 1.0f;
				m_fAlpha = 1.0f;
			}
			else
			{
				m_fTargetAlpha = 0.4f;
				m_fAlpha = 0.4f;
			}
		}
		else
		if (m_nNoCollisionPowerupTime < 4000)
		{
			if ((m_nNoCollisionPowerupTime % 1000) > 500)
			{
				m_fTargetAlpha = 1.0f;
				m_fAlpha = 1.0f;
			}
			else
			{
				m_fTargetAlpha = 0.4f;
				m_fAlpha = 0.4f;
			}
		}
		
		if (m_nNoCollisionPowerupTime < 0)
		{
			m_fTargetAlpha = 1.0f;
			m_fAlpha = 1.0f;

			m_nNoCollisionPowerupTime = -1;
		}
	}
  }
  
  public void ForceStopPowerup_NoCollision()
  {
	m_fTargetAlpha = 1.0f;
	m_fAlpha = 1.0f;

	m_nNoCollisionPowerupTime = -1;
  }

  public void StartPowerup_Flying(int nTime)
  {
	if (m_nFlyingPowerupTime < 0)
	{
		m_nFlyingPowerupTime = nTime;
		m_bFlyingUp = false;

		CGLevelStats.m_bPerfectFlying = true;
	}
  }
  
  public void CheckPowerup_Flying(int nDeltaTimeInMs)
  {
	if (m_nFlyingPowerupTime >= 0)
	{
		m_nFlyingPowerupTime -= nDeltaTimeInMs;
		if (m_nFlyingPowerupTime < 0)
		{
			if ((CGEngine.m_nCurrentMode == CGEngine.eGameMode_Story) && (CGLevelStats.m_bPerfectFlying))
			{
				CGAchievements.completeAchievement(1);
			}
				
			m_nFlyingPowerupTime = -1;
		}
	}
  }
  
  public void ForceStopPowerup_Flying()
  {
	m_nFlyingPowerupTime = -1;
  }
  
  public boolean IsFlyingPowerup()
  {
	 return (m_nFlyingPowerupTime >= 0);
  }

  public void StartRun()
  {
	m_nState = Mummy.eState_Run;
	m_nStateTime = 0;
	m_nStateFrame = 0;

	m_nJumpCounter = 0;

	m_nFlyingPowerupTime = -1;
	m_bFlyingUp = false;

	CGDynamicObj.RemoveFromCurrentDynamics(m_BrakeSmokeDynamic, '\u0001');
  }
  
  public void ActualizeSpeed(int nDeltaTimeInMs)
  {
	m_nRunTime += nDeltaTimeInMs;
	
	if (m_fCurrentSpeed < eMummyMinSpeed)
	{
		m_fCurrentSpeed += eMummyQuickAddRunSpeed * nDeltaTimeInMs / 1000.0f;
	}
	else
	{
		m_fCurrentSpeed += eMummyAddRunSpeed * nDeltaTimeInMs / 1000.0f;
	}
	
	if (CGEngine.m_nCurrentMode == CGEngine.eGameMode_Story)
	{
		if (m_fCurrentSpeed > eMummyMaxSpeed)
		{
			m_fCurrentSpeed = eMummyMaxSpeed;
		}
	}
  }

  public void ActualizeSpeedSlide(int nDeltaTimeInMs)
  {
	m_fCurrentSpeed += eMummySlideSpeed * nDeltaTimeInMs / 1000.0f;
	if (m_fCurrentSpeed < 50)
	{
		m_fCurrentSpeed = 50;
	}
  }

  public void ActualizeSpeedDead(int nDeltaTimeInMs)
  {
	m_fCurrentSpeed += eMummyDeadSpeed * nDeltaTimeInMs / 1000.0f;
	if (m_fCurrentSpeed < 0)
	{
		m_fCurrentSpeed = 0;
	}
  }

  public void UpdateRun(int nDeltaTimeInMs)
  {
	m_nStateTime += nDeltaTimeInMs;

	// Calculate next position
	ActualizeSpeed(nDeltaTimeInMs);
	float fAdd = m_fCurrentSpeed;

	// Mirar nuevas posiciones
	m_fPositionX += fAdd * nDeltaTimeInMs / 1000.0f;

	  float fGroundY = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX);
	  if (m_fPositionY > fGroundY)
	  {
		// Estamos en el aire.
		StartFall();
	  }
	  else
	  if (fGroundY > (m_fPositionY + 1.0f))
	  {
		// Estamos cayendo, muerto
		StartDead(false);
	  }
	  else
	  {
		// Correcto	, actualizamos porque estamos en tierra
		m_fPositionY = fGroundY;

		int nPrevFrame = m_nStateFrame;
		m_nStateFrame = (m_nStateTime / 33) % m_nStateAnimationSize[m_nState];
		if (((m_nStateFrame >= 13) && (nPrevFrame < 13))||
			((m_nStateFrame >= 28) && (nPrevFrame < 28)))
		{
			if (m_nStepSoundIndex == 0)
				CGSoundSystem.Play(CGSoundSystemEnums.eStep1, false);
			else
				CGSoundSystem.Play(CGSoundSystemEnums.eStep2, false);
			m_nStepSoundIndex++;
			m_nStepSoundIndex %= 2;
		}
	  }
  }

  public void StartVictory()
  {
	m_nState = Mummy.eState_Victory;
	m_nStateTime = 0;
	m_nStateFrame = 0;

	m_nJumpCounter = 0;

	m_nFlyingPowerupTime = -1;
	m_bFlyingUp = false;

	CGDynamicObj.RemoveFromCurrentDynamics(m_BrakeSmokeDynamic, '\u0001');
  }
  
  public void UpdateVictory(int nDeltaTimeInMs)
  {
	m_nStateTime += nDeltaTimeInMs;

	// Calculate next position
	ActualizeSpeed(nDeltaTimeInMs);
	float fAdd = m_fCurrentSpeed;

	// Mirar nuevas posiciones
	m_fPositionX += fAdd * nDeltaTimeInMs / 1000.0f;

	float fGroundY = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX);
	if (m_fPositionY > fGroundY)
	{
		// Estamos en el aire.
		StartFall();
	}
	else
	if (fGroundY > (m_fPositionY + 1.0f))
	{
		// Estamos cayendo, muerto
		StartDead(false);
	}
	else
	{
			// Correcto	, actualizamos porque estamos en tierra
		m_fPositionY = fGroundY;

		int nPrevFrame = m_nStateFrame;
		m_nStateFrame = (m_nStateTime / 66) % m_nStateAnimationSize[m_nState];
		if (((m_nStateFrame >= 4) && (nPrevFrame < 4)) ||
			((m_nStateFrame >= 14) && (nPrevFrame < 14)))
		{
			if (m_nStepSoundIndex == 0)
				CGSoundSystem.Play(CGSoundSystemEnums.eStep1, false);
			else
				CGSoundSystem.Play(CGSoundSystemEnums.eStep2, false);
			m_nStepSoundIndex++;
			m_nStepSoundIndex %= 2;
		}
	}
  }

  public void StartSlideIn()
  {
	m_nState = Mummy.eState_SlideIn;
	m_nStateTime = 0;
	m_nStateFrame = 0;

	m_nJumpCounter = 0;

	CGDynamicObj.RemoveFromCurrentDynamics(m_BrakeSmokeDynamic, '\0');
	m_BrakeSmokeDynamic = CGDynamicObj.CreateDynamicObject("brake_smoke.do");
	if (m_BrakeSmokeDynamic != null)
		CGDynamicObj.AddToCurrentDynamics(m_BrakeSmokeDynamic);

	CGSoundSystem.Play(CGSoundSystemEnums.eSlide, false);
  }
  
  public void UpdateSlideIn(int nDeltaTimeInMs)
  {
	m_nStateTime += nDeltaTimeInMs;

	// Calculate next position
	ActualizeSpeedSlide(nDeltaTimeInMs);
	float fAdd = m_fCurrentSpeed;

	// Mirar nuevas posiciones
	m_fPositionX += fAdd * nDeltaTimeInMs / 1000.0f;

	float fGroundY = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX);
	if (m_fPositionY > fGroundY)
	{
		// Estamos en el aire.
		StartFall();
	}
	else
	if (fGroundY > (m_fPositionY + 1.0f))
	{
		// Estamos cayendo, muerto
		StartDead(false);
	}
	else
	{
		// Correcto, actualizamos porque estamos en tierra
		m_fPositionY = fGroundY;

		m_nStateFrame = m_nStateTime / 33;
		if (m_nStateFrame >= m_nStateAnimationSize[Mummy.eState_SlideIn])
		{
			if (m_nReturnFromSlide > 0)
			{
				StartSlideOut();
			}
			else
				m_nStateFrame = m_nStateAnimationSize[Mummy.eState_SlideIn] - 1;
		}
	}
  }

  public void StartSlideOut()
  {
	m_nState = Mummy.eState_SlideOut;
	m_nStateTime = 0;
	m_nStateFrame = 0;

	m_nJumpCounter = 0;

	CGDynamicObj.RemoveFromCurrentDynamics(m_BrakeSmokeDynamic, '\u0001');
  }
  
  public void UpdateSlideOut(int nDeltaTimeInMs)
  {
	m_nStateTime += nDeltaTimeInMs;

	// Calculate next position
	ActualizeSpeedSlide(nDeltaTimeInMs);
	float fAdd = m_fCurrentSpeed;

	// Mirar nuevas posiciones
	m_fPositionX += fAdd * nDeltaTimeInMs / 1000.0f;

	float fGroundY = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX);
	if (m_fPositionY > fGroundY)
	{
	   // Estamos en el aire.
       StartFall();
	}
	else
	if (fGroundY > (m_fPositionY + 1.0f))
	{
		// Estamos cayendo, muerto
		StartDead(false);
	}
	else
	{
		// Correcto, actualizamos porque estamos en tierra
		m_fPositionY = fGroundY;

		m_nStateFrame = m_nStateTime / 33;
		if (m_nStateFrame >= m_nStateAnimationSize[Mummy.eState_SlideOut])
		{
			StartRun();
		}
	}
  }

  public void StartJumpBig()
  {
	if (m_nJumpCounter == 0)
	{
		CGSoundSystem.Play(CGSoundSystemEnums.eJump, false);
	}
	else
	if (m_nJumpCounter == 1)
	{
		CGSoundSystem.Play(CGSoundSystemEnums.eHighJump, false);
	}
	else
	{
		return;
	}

	m_nState = Mummy.eState_Jump;
	m_nStateTime = 0;
	m_nStateFrame = 0;

	m_fStartJumpY = m_fPositionY;

	m_bFlyUp = true;

	m_fJumpDefaultG = eDefaultG;
	m_fStartJumpVelocity = eMummyJumpVelocity;

	m_nJumpCounter++;
  }
  
  public void StartJumpSmall()
  {
	if (m_nJumpCounter <= 1)
	{
		m_nState = Mummy.eState_Jump;
		m_nStateTime = 0;
		m_nStateFrame = 0;

		m_fStartJumpY = m_fPositionY;

		m_bFlyUp = true;

		m_fJumpDefaultG = 4000.0f;
		m_fStartJumpVelocity = 900.0f;

		m_nJumpCounter++;
	}
  }
  
  public void UpdateJump(int nDeltaTimeInMs)
  {
	m_nStateTime += nDeltaTimeInMs;
	float t = m_nStateTime / 1000.0f;

	ActualizeSpeed(nDeltaTimeInMs);

	float fAdd = m_fCurrentSpeed;

	// Mirar qué nueva posición
	m_fPositionX += fAdd * nDeltaTimeInMs / 1000.0f;
	float fPosY = m_fStartJumpY+(m_fStartJumpVelocity*t - m_fJumpDefaultG*t*t/2.0f);
	if (fPosY < m_fPositionY)
		m_bFlyUp = false;
	else
		m_bFlyUp = true;

	m_fPositionY = fPosY;

	m_nStateFrame = m_nStateTime / 33;
	if (m_nStateFrame >= m_nStateAnimationSize[Mummy.eState_Jump])
		m_nStateFrame = m_nStateAnimationSize[Mummy.eState_Jump] - 1;

	float fGroundY = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX);
	if (m_fPositionY < fGroundY)
	{
		if (!m_bFlyUp)
		{
			m_fPositionY = fGroundY;
			StartRun();
		}
		else
		{
			// Morir
			StartDead(false);
		}
	}

	if (!m_bFlyUp)
	{
		if (m_nFlyingPowerupTime >= 0)
		{
			StartFly();
		}
	}
  }
  
  public void StartFall()
  {
	m_nState = Mummy.eState_Fall;
	m_nStateTime = 0;
	m_nStateFrame = 0;

	m_fStartJumpY = m_fPositionY;
  }
  
  public void UpdateFall(int nDeltaTimeInMs)
  {
	m_nStateTime += nDeltaTimeInMs;
	float t = m_nStateTime / 1000.0f;

	ActualizeSpeed(nDeltaTimeInMs);

	float fAdd = m_fCurrentSpeed;

	// Mirar qué nueva posición
	m_fPositionX += fAdd * nDeltaTimeInMs / 1000.0f;

	float fJumpDefaultG = 2250.0f;
	float fStartJumpVelocity = 0.0f;
	float fPosY = m_fStartJumpY+(fStartJumpVelocity*t - fJumpDefaultG*t*t/2.0f);
	m_fPositionY = fPosY;

	m_nStateFrame = m_nStateTime / 33;
	if (m_nStateFrame >= m_nStateAnimationSize[Mummy.eState_Fall])
		m_nStateFrame = m_nStateAnimationSize[Mummy.eState_Fall] - 1;

	float fGroundY = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX);
	if (m_fPositionY < fGroundY)
	{
		m_fPositionY = fGroundY;
		StartRun();
	}
  }
  
  public void StartFly()
  {
	m_nState = Mummy.eState_FlyIn;
	m_nStateTime = 0;
	m_nStateFrame = 0;

	m_fFlyingVelocity = 0.0f;
	CGDynamicObj.RemoveFromCurrentDynamics(m_BrakeSmokeDynamic, '\u0001');
  }
  
  public void UpdateFly(int nDeltaTimeInMs)
  {
	m_nStateTime += nDeltaTimeInMs;
	float t = nDeltaTimeInMs / 1000.0f;

	ActualizeSpeed(nDeltaTimeInMs);

	float fAdd = m_fCurrentSpeed * 1.1f;

	// Mirar qué nueva posición
	m_fPositionX += fAdd * nDeltaTimeInMs / 1000.0f;

	// Subiendo?
	if (m_bFlyingUp)
	{
		fAdd = 150.0f * nDeltaTimeInMs / 1000.0f;
		m_fPositionY += fAdd;

		float fGroundY = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX);
		if (m_fPositionY < fGroundY)
		{
			m_fPositionY = fGroundY + 1.0f;

			StartRun();
		}
		else
		if ((m_fPositionY + eMummyHeight) > (fGroundY + 270.0f))
		{
			StartDead(false);
		}
		else
		{
			m_fFlyingVelocity = 0.0f;
		}
	}
	else
	{
		float fJumpDefaultG = m_nStateTime * 2.0f;
		if (fJumpDefaultG > 1100.0f)
			fJumpDefaultG = 1100.0f;

		m_fFlyingVelocity += fJumpDefaultG * t;
		m_fPositionY -= m_fFlyingVelocity * t;

		m_nStateFrame = m_nStateTime / 33;
		m_nStateFrame %= 4;

		float fGroundY = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fPositionX);
		if (m_fPositionY < fGroundY)
		{
			m_fPositionY = fGroundY + 1.0f;

			StartRun();
		}
		else
		if ((m_fPositionY + eMummyHeight) > (fGroundY + 270.0f))
		{
			StartDead(false);
		}
	}
  }
  
  public void StartDead(boolean bEnd)
  {
	if ((m_nState != Mummy.eState_Last) ||
		((m_nState == Mummy.eState_Last) && bEnd && (!m_bOver)))
	{
		CGLevelStats.m_bPerfectLevel = false;
		CGLevelStats.m_bPerfectFlying = false;

		if (m_nState != Mummy.eState_Last)
		{
			m_nState = Mummy.eState_Last;
			m_nStateTime = 0;
			m_nStateFrame = 0;

			// Prepara dead
			m_fStartDeadX = m_fPositionX;
			m_fStartDeadY = m_fPositionY;
			m_fDeadVSpeed[0] = m_fDeadVSpeed[1] = m_fDeadVSpeed[2] = 0.0f;
			m_fDeadPosY[0] = m_fDeadPosY[1] = m_fDeadPosY[2] = m_fStartDeadY;
			m_fDeadPosX[2] = m_fDeadPosX[1] = m_fDeadPosX[0] = m_fStartDeadX;

			m_fDeadHSpeed[0] = 1.0f;
			if (RandSync.nextInt(10) > 5)
			{
				m_fDeadHSpeed[1] = 1.2f;
				m_fDeadHSpeed[2] = 1.4f;
			}
			else
			{
				m_fDeadHSpeed[1] = 1.4f;
				m_fDeadHSpeed[2] = 1.2f;
			}
		}

		m_bOver = bEnd;

		CGDynamicObj.RemoveFromCurrentDynamics(m_BrakeSmokeDynamic, '\0');

		if (m_bOver)
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eEnemysOver, false);
			CGEngine.EventLost(false);
	    }
		else
		{
			CGSoundSystem.Play(CGSoundSystemEnums.eUuuaaa, false);
		}
	}
  }
  
  public void UpdateDead(int nDeltaTimeInMs)
  {
	m_nStateTime += nDeltaTimeInMs;

	// Calculate next position
	ActualizeSpeedDead(nDeltaTimeInMs);

	if ((!m_bOver) && (m_nStateTime > 6000) && (m_fCurrentSpeed <= 0.0f))
	{
		StartDead(true);
	}
	else
	{
		// Mirar nuevas posiciones
		m_fPositionX += m_fCurrentSpeed * nDeltaTimeInMs / 1000.0f;

		float fJumpDefaultG = 2000.0f;
		int i;
		for (i=0;i<3;i++)
		{
			m_fDeadPosX[i] += m_fDeadHSpeed[i] * m_fCurrentSpeed * nDeltaTimeInMs / 1000.0f;

			float fGroundY = CGEngine.m_Track.GetGroundAltitudeForPosition(m_fDeadPosX[i]);

			if (fGroundY < m_fDeadPosY[i])
			{
				float t = nDeltaTimeInMs / 1000.0f;
				m_fDeadVSpeed[i] += fJumpDefaultG * t;
				m_fDeadPosY[i] -= m_fDeadVSpeed[i] * t;
			}
			else
			{
				m_fDeadVSpeed[i] = 0.0f;	
			}

			if (m_fDeadPosY[i] < fGroundY)
			{
				m_fDeadPosY[i] = fGroundY;
			}
		}
	}

	m_nStateFrame = m_nStateTime / 50;
	if (m_nStateFrame >= 9)
	{
		m_nStateFrame = 9;
	}
  }
  
  public void Update(int nDeltaTimeInMs)
  {
	m_fPreviousPositionX = m_fPositionX;

	if (m_nState == Mummy.eState_Run)
	{
		UpdateRun(nDeltaTimeInMs);
	}
	else
	if (m_nState == Mummy.eState_Victory)
	{
		UpdateVictory(nDeltaTimeInMs);
	}
	else
	if (m_nState == Mummy.eState_SlideIn)
	{
		UpdateSlideIn(nDeltaTimeInMs);
	}
	else
	if (m_nState == Mummy.eState_SlideOut)
	{
		UpdateSlideOut(nDeltaTimeInMs);
	}
	else
	if (m_nState == Mummy.eState_Jump)
	{
		UpdateJump(nDeltaTimeInMs);
	}
	else
	if (m_nState == Mummy.eState_Fall)
	{
		UpdateFall(nDeltaTimeInMs);
	}
	else
	if (m_nState == Mummy.eState_FlyIn)
	{
		UpdateFly(nDeltaTimeInMs);
	}
	else
	if (m_nState == Mummy.eState_Last)
	{
		UpdateDead(nDeltaTimeInMs);
	}

	  if ((CGEngine.m_nCurrentMode == CGEngine.eGameMode_Story) && CGEngine.m_bGameActive)
	  {
		  // Finished
		  if (((m_nState == Mummy.eState_Run) || (m_nState == Mummy.eState_SlideIn)) && 
			  ((m_fPositionX + 1000.0f) > CGEngine.m_Track.m_fTrackLength))
		  {
			  StartVictory();
		  }
	  }

	  if (CGEngine.m_nCurrentMode == CGEngine.eGameMode_Survival)
	  {
		  if ((m_fLastPositionX < 40000.0f) && (m_fPositionX >= 40000.0f))	
		  {
			  CGAchievements.completeAchievement(7);
		  }
		  else
		  if ((m_fLastPositionX < 100000.0f) && (m_fPositionX >= 100000.0f))	
		  {
			  CGAchievements.completeAchievement(8);
		  }
	  }
	  else
	  if (CGEngine.m_nCurrentMode == CGEngine.eGameMode_Story)
	  {
		  if (m_nState == Mummy.eState_SlideIn)
		  {
			  CGAchievements.m_fSlideDistance += (m_fPositionX - m_fLastPositionX);

			  if (CGAchievements.m_fSlideDistance > 50000.0f)
			  {
				  CGAchievements.completeAchievement(0);
			  }
		  }
	  }

	m_fLastPositionX = m_fPositionX;
	m_fLastPositionY = m_fPositionY;

	// Comprueba si necesita terminar el powerup
	CheckPowerup_NoCollision(nDeltaTimeInMs);
	CheckPowerup_Flying(nDeltaTimeInMs);

	// Acerca el alpha al alpha target
	if (m_fAlpha < m_fTargetAlpha)
	{
		m_fAlpha += (0.5f*nDeltaTimeInMs) / 1000.0f;
		if (m_fAlpha > m_fTargetAlpha)
			m_fAlpha = m_fTargetAlpha;
	}
	else
	if (m_fAlpha > m_fTargetAlpha)
	{
		m_fAlpha -= (1.0f*nDeltaTimeInMs) / 1000.0f;
		if (m_fAlpha < m_fTargetAlpha)
			m_fAlpha = m_fTargetAlpha;
	}
	
	ActualizeCollisionBox(0);
  }
  
  public void Render()
  {
	if (m_nState == Mummy.eState_Run)
	{
		Plane2D.RenderAlpha(m_TexturesRun[m_nStateFrame], m_fPositionX - eMummyWidth * 0.5f, m_fPositionY + eMummyHeight, 0.0f, eMummyWidth, eMummyHeight, 1.0f, m_fAlpha);
	}
	else
	if (m_nState == Mummy.eState_SlideIn)
	{
		Plane2D.RenderAlpha(m_TexturesSlideIn[m_nStateFrame], m_fPositionX - eMummyWidth * 0.5f, m_fPositionY + eMummyHeight, 0.0f, eMummyWidth, eMummyHeight, 1.0f, m_fAlpha);
	}
	else
	if (m_nState == Mummy.eState_SlideOut)
	{
		Plane2D.RenderAlpha(m_TexturesSlideOut[m_nStateFrame], m_fPositionX - eMummyWidth * 0.5f, m_fPositionY + eMummyHeight, 0.0f, eMummyWidth, eMummyHeight, 1.0f, m_fAlpha);
	}
	else
	if (m_nState == Mummy.eState_Jump)
	{
		if (m_nFlyingPowerupTime < 0)
			Plane2D.RenderAlpha(m_TexturesJump[m_nStateFrame], m_fPositionX - eMummyWidth * 0.5f, m_fPositionY + eMummyHeight, 0.0f, eMummyWidth, eMummyHeight, 1.0f, m_fAlpha);
		else
		{
			m_nStateFrame = 0;
			Plane2D.RenderAlpha(m_TexturesFlyIn[m_nStateFrame], m_fPositionX - eMummyWidth * 0.5f, m_fPositionY + eMummyHeight, 0.0f, eMummyWidth, eMummyHeight, 1.0f, m_fAlpha);
		}
	}
	else
	if (m_nState == Mummy.eState_Fall)
	{
		Plane2D.RenderAlpha(m_TexturesFall[m_nStateFrame], m_fPositionX - eMummyWidth * 0.5f, m_fPositionY + eMummyHeight, 0.0f, eMummyWidth, eMummyHeight, 1.0f, m_fAlpha);
	}
	else
	if (m_nState == Mummy.eState_FlyIn)
	{
		m_nStateFrame = 0;
		Plane2D.RenderAlpha(m_TexturesFlyIn[m_nStateFrame], m_fPositionX - eMummyWidth * 0.5f, m_fPositionY + eMummyHeight, 0.0f, eMummyWidth, eMummyHeight, 1.0f, m_fAlpha);
	}
	else
	if (m_nState == Mummy.eState_Last)
	{
		for (int i=0;i<3;i++)
		{
			Plane2D.RenderAlpha(m_TexturesDead[2-i][m_nStateFrame], m_fDeadPosX[i] - eMummyWidth * 0.5f, m_fDeadPosY[i] + eMummyHeight, 0.0f, eMummyWidth, eMummyHeight, 1.0f, m_fAlpha);
		}
	}
	else
	if (m_nState == Mummy.eState_Victory)
	{
		Plane2D.RenderAlpha(m_TexturesVictory[m_nStateFrame], m_fPositionX - eMummyWidth * 0.5f, m_fPositionY + eMummyHeight, 0.0f, eMummyWidth, eMummyHeight, 1.0f, m_fAlpha);
	}

	if ((m_BrakeSmokeDynamic != null) && (!m_BrakeSmokeDynamic.IsStoped()))
	{
		m_BrakeSmokeDynamic.SetPosition(m_fPositionX + eMummyWidth * 0.25f, m_fPositionY + 10.0f, 0.0f);
	}
  }
  
  public boolean IsCollisionable()
  {
	 return (m_nNoCollisionPowerupTime < 0);
  }
  
  public void ActualizeCollisionBox(float fOffsetX)
  {
	if (m_nState == Mummy.eState_Run)
	{
		m_fCollisionBoxRealLeft = m_fPositionX + fOffsetX - eMummyWidth*0.5f + m_CollisionBoxRun[m_nStateFrame].left*eMummyWidth;
		m_fCollisionBoxRealTop = m_fPositionY + eMummyHeight - m_CollisionBoxRun[m_nStateFrame].top*eMummyHeight;
		m_fCollisionBoxRealRight = m_fPositionX + fOffsetX - eMummyWidth*0.5f + m_CollisionBoxRun[m_nStateFrame].right*eMummyWidth;
		m_fCollisionBoxRealBottom = m_fPositionY + eMummyHeight - m_CollisionBoxRun[m_nStateFrame].bottom*eMummyHeight;
	}
	else
	if (m_nState == Mummy.eState_SlideIn)
	{
		m_fCollisionBoxRealLeft = m_fPositionX + fOffsetX - eMummyWidth*0.5f + m_CollisionBoxSlideIn[m_nStateFrame].left*eMummyWidth;
		m_fCollisionBoxRealTop = m_fPositionY + eMummyHeight - m_CollisionBoxSlideIn[m_nStateFrame].top*eMummyHeight;
		m_fCollisionBoxRealRight = m_fPositionX + fOffsetX - eMummyWidth*0.5f + m_CollisionBoxSlideIn[m_nStateFrame].right*eMummyWidth;
		m_fCollisionBoxRealBottom = m_fPositionY + eMummyHeight - m_CollisionBoxSlideIn[m_nStateFrame].bottom*eMummyHeight;
	}
	else
	if (m_nState == Mummy.eState_SlideOut)
	{
		m_fCollisionBoxRealLeft = m_fPositionX + fOffsetX - eMummyWidth*0.5f + m_CollisionBoxSlideOut[m_nStateFrame].left*eMummyWidth;
		m_fCollisionBoxRealTop = m_fPositionY + eMummyHeight - m_CollisionBoxSlideOut[m_nStateFrame].top*eMummyHeight;
		m_fCollisionBoxRealRight = m_fPositionX + fOffsetX - eMummyWidth*0.5f + m_CollisionBoxSlideOut[m_nStateFrame].right*eMummyWidth;
		m_fCollisionBoxRealBottom = m_fPositionY + eMummyHeight - m_CollisionBoxSlideOut[m_nStateFrame].bottom*eMummyHeight;
	}
	else
	if (m_nState == Mummy.eState_Jump)
	{
		m_fCollisionBoxRealLeft = m_fPositionX + fOffsetX - eMummyWidth*0.5f + m_CollisionBoxJump[m_nStateFrame].left*eMummyWidth;
		m_fCollisionBoxRealTop = m_fPositionY + eMummyHeight - m_CollisionBoxJump[m_nStateFrame].top*eMummyHeight;
		m_fCollisionBoxRealRight = m_fPositionX + fOffsetX - eMummyWidth*0.5f + m_CollisionBoxJump[m_nStateFrame].right*eMummyWidth;
		m_fCollisionBoxRealBottom = m_fPositionY + eMummyHeight - m_CollisionBoxJump[m_nStateFrame].bottom*eMummyHeight;
	}
	else
	if (m_nState == Mummy.eState_Fall)
	{
		m_fCollisionBoxRealLeft = m_fPositionX - eMummyWidth*0.5f + m_CollisionBoxFall[m_nStateFrame].left*eMummyWidth;
		m_fCollisionBoxRealTop = m_fPositionY + eMummyHeight - m_CollisionBoxFall[m_nStateFrame].top*eMummyHeight;
		m_fCollisionBoxRealRight = m_fPositionX - eMummyWidth*0.5f + m_CollisionBoxFall[m_nStateFrame].right*eMummyWidth;
		m_fCollisionBoxRealBottom = m_fPositionY + eMummyHeight - m_CollisionBoxFall[m_nStateFrame].bottom*eMummyHeight;
	}
	else
	if (m_nState == Mummy.eState_FlyIn)
	{
		m_nStateFrame = 0;
		m_fCollisionBoxRealLeft = m_fPositionX + fOffsetX - eMummyWidth*0.5f + m_CollisionBoxFlyIn[m_nStateFrame].left*eMummyWidth;
		m_fCollisionBoxRealTop = m_fPositionY + eMummyHeight - m_CollisionBoxFlyIn[m_nStateFrame].top*eMummyHeight;
		m_fCollisionBoxRealRight = m_fPositionX + fOffsetX - eMummyWidth*0.5f + m_CollisionBoxFlyIn[m_nStateFrame].right*eMummyWidth;
		m_fCollisionBoxRealBottom = m_fPositionY + eMummyHeight - m_CollisionBoxFlyIn[m_nStateFrame].bottom*eMummyHeight;
	}
	else
	if (m_nState == Mummy.eState_Victory)
	{
		m_fCollisionBoxRealLeft = m_fPositionX + fOffsetX - eMummyWidth*0.5f + m_CollisionBoxVictory[m_nStateFrame].left*eMummyWidth;
		m_fCollisionBoxRealTop = m_fPositionY + eMummyHeight - m_CollisionBoxVictory[m_nStateFrame].top*eMummyHeight;
		m_fCollisionBoxRealRight = m_fPositionX + fOffsetX - eMummyWidth*0.5f + m_CollisionBoxVictory[m_nStateFrame].right*eMummyWidth;
		m_fCollisionBoxRealBottom = m_fPositionY + eMummyHeight - m_CollisionBoxVictory[m_nStateFrame].bottom*eMummyHeight;
	}
  }
			  
  public float m_fAlpha = 1.0f;
  public float m_fTargetAlpha = 1.0f;

  public int m_nStateTime;
  public int m_nNoCollisionPowerupTime;
  public int m_nFlyingPowerupTime;
  public boolean m_bFlyingUp;
  public int m_nState;
  public float m_fPreviousPositionX;
  public float m_fPositionX;
  public float m_fPositionY;
  public float m_fLastPositionX;
  public float m_fLastPositionY;
  public int m_nJumpCounter = 0;
  public float m_fStartJumpY;
  public boolean m_bFlyUp;


  public float m_fJumpDefaultG;
  public float m_fStartJumpVelocity;

  public CollisionBox[] m_CollisionBoxRun = null;
  public CollisionBox[] m_CollisionBoxSlideIn = null;
  public CollisionBox[] m_CollisionBoxSlideOut = null;
  public CollisionBox[] m_CollisionBoxJump = null;
  public CollisionBox[] m_CollisionBoxFall = null;
  public CollisionBox[] m_CollisionBoxFlyIn = null;
  public CollisionBox[] m_CollisionBoxVictory = null;
  public CollisionBox[] m_CollisionBoxFlyOut = null;

  public CGTexture[] m_TexturesRun = null;
  public CGTexture[] m_TexturesSlideIn = null;
  public CGTexture[] m_TexturesSlideOut = null;
  public CGTexture[] m_TexturesJump = null;
  public CGTexture[] m_TexturesFall = null;
  public CGTexture[] m_TexturesFlyIn = null;
  public CGTexture[] m_TexturesVictory = null;
  public CGTexture[] m_TexturesFlyOut = null;
  public CGTexture[][] m_TexturesDead = null;

  public int m_nStateFrame;
  public int m_nReturnFromSlide = 0;
  public float m_fCurrentSpeed = 10.0f;
  public int m_nRunTime = 0;

  public float m_fCollisionBoxRealLeft;
  public float m_fCollisionBoxRealTop;
  public float m_fCollisionBoxRealRight;
  public float m_fCollisionBoxRealBottom;

  public CGDynamicObj m_BrakeSmokeDynamic;
  public boolean m_bOver;
  public float m_fStartDeadX;
  public float m_fStartDeadY;

  public float m_fFlyingVelocity;

  public float[] m_fDeadVSpeed;
  public float[] m_fDeadPosY;
  public float[] m_fDeadPosX;
  public float[] m_fDeadHSpeed;

  public final static float eMummyHeight = 85.0f;
  public final static float eMummyWidth = 85.0f;

  public static float eMummyMaxSpeed = 700.0f;
  public static float eMummyMinSpeed = 580.0f;
  public static float eMummyDeadSpeed = -600.0f;
  public static float eMummySlideSpeed = -90.0f;
  public static float eMummyAddRunSpeed = 2.0f;
  public static float eMummyQuickAddRunSpeed = 700.0f;
  public static float eMummyJumpVelocity = 900.0f;

  public static float eDefaultG = 3400.0f;

  // Maquinas; el estado eState_Last es la muerte
  public final static int eState_Run = 0;
  public final static int eState_Jump = 1;
  public final static int eState_SlideIn = 2;
  public final static int eState_SlideOut = 3;
  public final static int eState_Fall = 4;
  public final static int eState_FlyIn = 5;
  public final static int eState_Victory = 6;
  public final static int eState_Last = 7;

  public int[] m_nStateAnimationSize;
  
  public int m_nStepSoundIndex = 0;
}
