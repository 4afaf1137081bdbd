/*
 * Builds and queries a side-scrolling track as an x-ordered list of pieces laid end to end, plus a
 * separate list of obstacles placed by x. Pieces are appended one at a time or in random
 * fragments. Each new piece starts where the previous one ends, and its y is shifted by the height
 * table for that pair of types. Rendering, ground height and the start-place search all rely on
 * one lookup that finds the piece spanning an x. Obstacles are generated ahead, dropped once far
 * behind the camera, and drawn or collision-checked only near the camera or the mummy.
 * TrackPieceData.Init must have run before any piece is added, because widths and height steps
 * come from its tables.
 */
package dormerix.project_gameplay;

import dormerix.core.RandSync;

import java.util.Vector;

public class Track 
{
	/**
	 * Written only by UpdateTrackLength, and stays 0 until that is called.
	 */
	public float m_fTrackLength;
	/**
	 * Each piece's m_fStartX equals the previous start plus the previous type's width, so pieces
	 * stay in x order and FindTrackIndexForPos can return its first match.
	 */
	public Vector m_TrackPieces = null;
	public Vector m_Obstacles = null;
	/**
	 * x from which GenerateObstacles resumes its stepping.
	 */
	public float m_fLastObstacleX;
	
	public Track() 
	{
		m_TrackPieces = new Vector();
		m_Obstacles = new Vector();
		
		// Stepping starts here, so with a step of 300 the first candidate is x 1300.
		m_fLastObstacleX = 1000;
	}
	
	/**
	 * nType must be a real type 0..3 or End1/End2. End pieces are stored as StraightShort so that
	 * the width and height tables, which cover only the four real types, can index them.
	 */
	public void AddTrackPiece(int nType)
	{
		int nS = m_TrackPieces.size();
		
		// The first piece is anchored at x 0, y 512 and keeps the End constant itself as its
		// render type. Later End pieces get 0 or 1 instead, and other later pieces get -1.
		if (0 == nS)
		{
			TrackPiece tp = new TrackPiece();
			
			if (TrackPieceData.eTrackPieceType_End1 == nType)
			{
				tp.m_nType = TrackPieceData.eTrackPieceType_StraightShort;
				tp.m_nRenderType = TrackPieceData.eTrackPieceType_End1;
			}
			else if (TrackPieceData.eTrackPieceType_End2 == nType)
			{
				tp.m_nType = TrackPieceData.eTrackPieceType_StraightShort;
				tp.m_nRenderType = TrackPieceData.eTrackPieceType_End2;
			}
			else
			{
				tp.m_nType = nType;
				tp.m_nRenderType = nType;
			}
				
			tp.m_fStartX = 0;
			tp.m_fStartY = 512;
			m_TrackPieces.addElement(tp);
		}
		else
		{
			TrackPiece tpp = (TrackPiece)m_TrackPieces.elementAt(nS-1);
			
			TrackPiece tp = new TrackPiece();
			
			if (TrackPieceData.eTrackPieceType_End1 == nType)
			{
				tp.m_nType = TrackPieceData.eTrackPieceType_StraightShort;
				tp.m_nRenderType = 0;
			}
			else if (TrackPieceData.eTrackPieceType_End2 == nType)
			{
				tp.m_nType = TrackPieceData.eTrackPieceType_StraightShort;
				tp.m_nRenderType = 1;
			}
			else
			{
				tp.m_nType = nType;
				tp.m_nRenderType = -1;
			}
			
			// Example: a StraightLong at x 0, y 512 followed by a StairDown gives x 512 and y 512
			// + m_HeightTab[0][3] = 456.
			tp.m_fStartX = tpp.m_fStartX + TrackPieceData.m_Data[tpp.m_nType].m_fWidth;
			
			float fDY = TrackPieceData.m_HeightTab[tpp.m_nType][tp.m_nType];
			
			tp.m_fStartY = tpp.m_fStartY + fDY;
			
			m_TrackPieces.addElement(tp);
		}
	}
	
	public float GetGroundAltitudeForPosition(float fX)
	{
		int nIndex = FindTrackIndexForPos(fX);
		float f;
		if (nIndex >= 0)
		{
			TrackPiece tp = (TrackPiece)m_TrackPieces.elementAt(nIndex);
			
			f = tp.GetRealGroundAltitude();
		}
		else
		{
			// Sentinel far below any real ground, for an x that lies on no piece.
			f = -1000000.0f;
		}
		
		return f;
	}
	
	/**
	 * Linear scan with both bounds inclusive, so an x on a seam matches the earlier piece. For
	 * example, x 512 between a StraightLong at 0 and the next piece returns 0. Returns -1 when no
	 * piece covers x.
	 */
	public int FindTrackIndexForPos(float fX)
	{
		int nS = m_TrackPieces.size();
		int i;
		for (i=0; i<nS; i++)
		{
			TrackPiece tp = (TrackPiece)m_TrackPieces.elementAt(i);
			
			if ((tp.m_fStartX <= fX) && (tp.m_fStartX + TrackPieceData.m_Data[tp.m_nType].m_fWidth >= fX))
			{
				return i;
			}
		}
		
		return -1;
	}
	
	public int GetSize()
	{
		return m_TrackPieces.size();
	}
	
	TrackPiece GetTrackPiece(int nIndex)
	{
		return (TrackPiece)m_TrackPieces.elementAt(nIndex);
	}
	
	/**
	 * Draws up to eleven pieces centred on the one under the camera. If the camera x lies on no
	 * piece, the index is -1 and the window becomes pieces 0..4.
	 */
	public void RenderLayer(int nLayerIndex, float fCameraX)
	{
		int nSize = m_TrackPieces.size();
		
		int nCurrentIndex = FindTrackIndexForPos(fCameraX);
		int nStartIndex = nCurrentIndex - 5;
		if (nStartIndex < 0)
		{
			nStartIndex = 0;
		}
		
		int nStopIndex = nCurrentIndex + 5;
		if (nStopIndex >= nSize)
		{
			nStopIndex = nSize - 1;
		}
		
		for (int i=nStartIndex; i<=nStopIndex; i++)
		{
			TrackPiece tp = (TrackPiece)m_TrackPieces.elementAt(i);
			
			tp.RenderLayer(nLayerIndex);
		}
	}
	
	/**
	 * Uses the same eleven-piece window as RenderLayer.
	 */
	public void RenderSpecialLayer(float fCameraX)
	{
		int nSize = m_TrackPieces.size();
		
		int nCurrentIndex = FindTrackIndexForPos(fCameraX);
		int nStartIndex = nCurrentIndex - 5;
		if (nStartIndex < 0)
		{
			nStartIndex = 0;
		}
		
		int nStopIndex = nCurrentIndex + 5;
		if (nStopIndex >= nSize)
		{
			nStopIndex = nSize - 1;
		}

		for (int i=nStartIndex; i<=nStopIndex; i++)
		{
			TrackPiece tp = (TrackPiece)m_TrackPieces.elementAt(i);
			
			tp.RenderSpecialLayer();
		}
	}
	
	/**
	 * Removes pieces from the front only and leaves obstacles untouched. An nCount above the size
	 * throws from removeElementAt.
	 */
	public void RemoveFirstTracks(int nCount)
	{
		for (int i=0; i<nCount; i++)
		{
			m_TrackPieces.removeElementAt(0);
		}
	}
	
	/**
	 * Tries fromX, fromX+100, fromX+200 and so on until an x is off any StairUp piece and no
	 * non-coin obstacle lies in the open range x-150 to x+200. The loop has no bound: an x past
	 * the last piece gives index -1, and GetTrackPiece then throws.
	 */
	public float FindGoodPlaceForStart(float fromX)
	{
		for (int i=0; true; i++)
		{
			boolean bOK = true;
			float fX = fromX + i*100;
			
			int nPieceIndex = FindTrackIndexForPos(fX);
			TrackPiece tp = GetTrackPiece(nPieceIndex);
			
			if (TrackPieceData.eTrackPieceType_StairUp == tp.m_nType)
			{
				continue;
			}
			
			int nSize = m_Obstacles.size();
			
			for (int j=0; j<nSize; j++)
			{
				Obstacle o = (Obstacle)m_Obstacles.elementAt(j);
				
				// coins do not block the start position
				if (((o.m_nType < ObstacleData.eObstacle_Coin1) || (o.m_nType > ObstacleData.eObstacle_Coin3)) 
					&& (o.m_fPositionX > fX-150) && (o.m_fPositionX < fX + 200)) 
				{
					bOK = false;
					break;
				}
			}
			
			if (bOK)
			{
				return fX;
			}
		}
	}
	
	public void GenerateFragment()
	{
		// The fragment choice draws from RandSync, as the obstacle rolls in GenerateObstacles do.
		int nIndex = RandSync.nextInt(TrackFragment.GetFragmentsSize());
		
		TrackFragment tf = TrackFragment.GetFragment(nIndex);
		
		// Read before the fragment's pieces are appended, so the fragment's obstacle x values act
		// as offsets from where the fragment begins. For example, a last piece StraightShort at
		// 1024 gives 1280, and an offset of 100 lands at 1380.
		float fStartX = 0;
		
		if (m_TrackPieces.size() > 0)
		{
			TrackPiece pTP = (TrackPiece)m_TrackPieces.elementAt(m_TrackPieces.size() - 1);
			fStartX = pTP.m_fStartX + TrackPieceData.m_Data[pTP.m_nType].m_fWidth;
		}
		
		int nS = tf.m_TrackPieces.length; 
		
		for (int i=0; i<nS; i++)
		{
			AddTrackPiece(tf.m_TrackPieces[i]);
		}
		
		nS = tf.m_ObstaclesType.length;
		for (int i=0; i<nS; i++)
		{
			AddObstacle(tf.m_ObstaclesType[i], tf.m_ObstaclesX[i] + fStartX);
		}
	}
	
	/**
	 * The list keeps call order, so GenerateFragment and GenerateObstacles can interleave x
	 * values.
	 */
	public void AddObstacle(int nObstacleType, float x)
	{
		Obstacle o = new Obstacle();
		
		o.Init(nObstacleType, x);
		
		m_Obstacles.addElement(o);
	}
	
	public void CheckObstacles(float fCameraX)
	{
		int nSize = m_Obstacles.size();
		
		// Walks backwards so that removing element i leaves the indices still to visit unchanged.
		for (int i=nSize-1; i>=0; i--)
		{
			Obstacle o = (Obstacle)m_Obstacles.elementAt(i);
			
			// Drops obstacles more than 1000 left of the camera.
			if (o.m_fPositionX < fCameraX - 1000)
			{
				m_Obstacles.removeElementAt(i);
			}
		}
	}
	
	public void CheckObstaclesCollision(int nDeltaTimeInMs)
	{
		int nSize = m_Obstacles.size();
		
		for (int i=0; i<nSize; i++)
		{
			Obstacle o = (Obstacle)m_Obstacles.elementAt(i);
			
			// Every obstacle up to the first hit is updated, including those far from the mummy.
			o.Update(nDeltaTimeInMs);
			
			// Collision is tested only within 400 of the mummy's x, and the && order means
			// CheckCollision runs only for those obstacles. The first positive result ends the
			// loop, so later obstacles skip Update on that frame.
			if ((o.m_fPositionX > CGEngine.m_Mummy.m_fPositionX - 400) && 
					(o.m_fPositionX < CGEngine.m_Mummy.m_fPositionX + 400) &&
					(o.CheckCollision() > 0))
			{
				break;
			}
		}
	}
	
	public void RenderObstacles(float fCameraX)
	{
		int nSize = m_Obstacles.size();
		
		for (int i=0; i<nSize; i++)
		{
			Obstacle o = (Obstacle)m_Obstacles.elementAt(i);
			
			// Draws only obstacles within 1000 either side of the camera.
			if ((o.m_fPositionX > fCameraX - 1000) && (o.m_fPositionX < fCameraX + 1000))
			{
				o.Render();
			}
		}
	}
	
	/**
	 * Steps fDist at a time from the last obstacle x, placing an obstacle with nPercent chance per
	 * step. A stair piece pushes it 700 further, and a roll of 2 adds Pre4, 4 and Post4 at +0,
	 * +32 and +96. Later steps count from the pushed x.
	 */
	public void GenerateObstacles(int nCount, float fDist, int nPercent)
	{
		// Needs a non-empty track. Example: last x 1000 and fDist 300 give a candidate at 1300; on
		// a stair piece it moves to 2000. A roll of 2 then places obstacles at 2000, 2032 and
		// 2096, and the next step tests 2396.
		float fCurrentX = m_fLastObstacleX;
		
		for (int i=0; i<nCount; i++)
		{
			fCurrentX += fDist;
			
			// Stops once a candidate passes the start of the last piece and stores x minus one
			// step. The next call then retries this same candidate after more track has been
			// added.
			if (fCurrentX > GetTrackPiece(m_TrackPieces.size()-1).m_fStartX)
			{
				m_fLastObstacleX = fCurrentX - fDist;
				return;
			}
			
			int nR = RandSync.nextInt(100);
			
			if (nR < nPercent)
			{
				int nPieceIndex = FindTrackIndexForPos(fCurrentX);
				TrackPiece tp = GetTrackPiece(nPieceIndex);
				
				if ((TrackPieceData.eTrackPieceType_StairDown == tp.m_nType) || (TrackPieceData.eTrackPieceType_StairUp == tp.m_nType))
				{
					fCurrentX += 700;
				}
				
				int nT = RandSync.nextInt(3);
				if ((0 == nT) || (1 == nT))
				{
					// Rolls 0 and 1 are passed straight through as obstacle types.
					AddObstacle(nT, fCurrentX);
				}
				else if (2 == nT)
				{
					AddObstacle(ObstacleData.eObstacle_Pre4, fCurrentX);

					fCurrentX += 32;
					
					AddObstacle(ObstacleData.eObstacle_4, fCurrentX);

					fCurrentX += 64;
					
					AddObstacle(ObstacleData.eObstacle_Post4, fCurrentX);
				}
			}
		}
		
		m_fLastObstacleX = fCurrentX;
	}
	
	/**
	 * Stores the end x of the last piece in m_fTrackLength; needs a non-empty track.
	 */
	public void UpdateTrackLength()
	{
		int nS = m_TrackPieces.size();
		TrackPiece tpp = (TrackPiece)m_TrackPieces.elementAt(nS-1);
		
		m_fTrackLength = tpp.m_fStartX + TrackPieceData.m_Data[tpp.m_nType].m_fWidth;
	}
}
