package dormerix.project_gameplay;

/**
 * The score and coins of the current run, and whether it is still perfect (no death) and its
 * flight unbroken.
 */
public class CGLevelStats
{
	public static int m_nScore = 0;
	public static int m_nCoins = 0;
	public static boolean m_bPerfectLevel = true;
	public static boolean m_bPerfectFlying = false;

	public static void Reset()
	{
		m_nScore = 0;
		m_nCoins = 0;
		m_bPerfectLevel = true;
		m_bPerfectFlying = false;
	}

	public static void SetScore(int nScore)
	{
		m_nScore = nScore;
	}

	public static void AddCoins(int nCoins)
	{
		m_nCoins += nCoins;
	}
}
