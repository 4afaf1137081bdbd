package dormerix.core;

/**
 * Debug output. The level is a bit mask of the message's kind (8 warnings, 16 errors).
 */
public class Log
{
	public static void DEBUG_LOG(int nLevel, String szText)
	{
		android.util.Log.d("dormerix", nLevel + ": " + szText);
	}
}
