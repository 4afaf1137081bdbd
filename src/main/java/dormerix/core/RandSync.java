package dormerix.core;

import java.util.Random;

/**
 * The game's one random source, so a run can be repeated from its start value.
 */
public class RandSync
{
	private static Random m_Random = new Random();

	public static void Init()
	{
		m_Random = new Random();
	}

	public static void SetStartValue(int nSeed)
	{
		m_Random.setSeed(nSeed);
	}

	/**
	 * A value in 0..n-1.
	 */
	public static int nextInt(int n)
	{
		return m_Random.nextInt(n);
	}
}
