package dormerix.project_gameplay;

/**
 * One piece of a track, laid at (m_fStartX, m_fStartY).
 */
public class TrackPiece
{
	public int m_nType;
	public int m_nRenderType;
	public float m_fStartX;
	public float m_fStartY;

	public float GeRealtGroundAltitude() { return 0; }
	public float GeRealtCameraAltitude() { return 0; }
	public void RenderLayer(int nLayer) { }
	public void RenderSpecialLayer() { }
}
