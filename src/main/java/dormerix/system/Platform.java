package dormerix.system;

/**
 * What this platform can do. Without high-quality music the menu and the game each play their
 * own track.
 */
public class Platform
{
	public static boolean m_bHiMusic = false;
}
