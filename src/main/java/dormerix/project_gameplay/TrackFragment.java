package dormerix.project_gameplay;

/**
 * A run of track pieces with its obstacles, x relative to the fragment's start.
 */
public class TrackFragment
{
	public int[] m_TrackPieces;
	public int[] m_ObstaclesType;
	public float[] m_ObstaclesX;

	public static void InitForMenu() { }
	public static void InitForSurvival() { }
	public static void InitForStory() { }
	public static int GetFragmentsSize() { return 0; }
	public static TrackFragment GetFragment(int nIndex) { return null; }
}
