package dormerix.system;

import java.io.IOException;
import java.io.InputStream;

import dormerix.project_gameplay.CGSoundSystem;

/**
 * Opens the game's data files by path ("/menu/x.png" is assets/menu/x.png).
 */
public class FileManager
{
	/**
	 * A file from the app's assets, or null when there is none.
	 */
	public static InputStream OpenFile(String szName)
	{
		try
		{
			return CGSoundSystem.m_AppActivity.getAssets().open(szName.startsWith("/") ? szName.substring(1) : szName);
		}
		catch (IOException e)
		{
			return null;
		}
	}

	/**
	 * A file from the class path, or null when there is none.
	 */
	public static InputStream OpenURLFile(String szName)
	{
		return FileManager.class.getResourceAsStream(szName);
	}
}
