package dormerix.project_gameplay;

/**
 * The score and coins of the current run.
 */
public class CGLevelStats
{
	public static int m_nScore = 0;
	public static int m_nCoins = 0;
	public static boolean m_bPerfectLevel = true;
	public static boolean m_bPerfectFlying = false;

	public static void Reset() { }
	public static void SetScore(int nScore) { }
	public static void AddCoins(int nCoins) { }
}
