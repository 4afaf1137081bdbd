package dormerix.project_gameplay;

/**
 * One piece of a track, laid at (m_fStartX, m_fStartY): its ground and camera heights and its
 * drawing come from TrackPieceData for its type.
 */
public class TrackPiece
{
	public int m_nType;
	/**
	 * The end of level that Track.AddTrackPiece records for RenderSpecialLayer: End1 is 5 on a
	 * first piece and 0 later, End2 6 and 1.
	 */
	public int m_nRenderType;
	public float m_fStartX;
	public float m_fStartY;

	public float GetRealGroundAltitude()
	{
		return m_fStartY + TrackPieceData.m_Data[m_nType].m_fGroundY;
	}

	public float GetRealCameraAltitude()
	{
		return m_fStartY + TrackPieceData.m_Data[m_nType].m_fTargetCameraY;
	}

	/**
	 * Draws the piece's texture of one layer at that layer's depth.
	 */
	public void RenderLayer(int nLayer)
	{
		TrackPieceData data = TrackPieceData.m_Data[m_nType];
		Plane2D.Render(TrackPieceData.m_Textures[m_nType][nLayer], m_fStartX, m_fStartY, TrackPieceData.m_LayerDist[nLayer], data.m_fWidth, data.m_fHeight, 1.0f);
	}

	/**
	 * Draws the end-of-level texture over an End1 or End2 piece.
	 */
	public void RenderSpecialLayer()
	{
		int nEnd;
		if ((m_nRenderType == 0) || (m_nRenderType == TrackPieceData.eTrackPieceType_End1))
		{
			nEnd = 0;
		}
		else if ((m_nRenderType == 1) || (m_nRenderType == TrackPieceData.eTrackPieceType_End2))
		{
			nEnd = 1;
		}
		else
		{
			return;
		}
		TrackPieceData data = TrackPieceData.m_Data[m_nType];
		Plane2D.Render(TrackPieceData.m_EndTextures[nEnd], m_fStartX, m_fStartY, 0.0f, data.m_fWidth, data.m_fHeight, 1.0f);
	}
}
