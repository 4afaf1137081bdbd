package dormerix.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

import dormerix.system.FileManager;

/**
 * Translated texts, read from assets/lang/lang_<id>.txt: lines KEY=text, '|' for a line break.
 * One language is held at a time; asking for another loads it.
 */
public class LanguageProvider
{
	protected int m_nLanguageID = -1;
	protected Hashtable<String, String> m_Texts = new Hashtable<String, String>();

	public void load(int nLanguageID)
	{
		m_Texts = new Hashtable<String, String>();
		m_nLanguageID = nLanguageID;
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(FileManager.OpenFile("/lang/lang_" + nLanguageID + ".txt"), StandardCharsets.UTF_8)))
		{
			String szLine;
			while ((szLine = reader.readLine()) != null)
			{
				int nEquals = szLine.indexOf('=');
				if (nEquals > 0)
					m_Texts.put(szLine.substring(0, nEquals).trim(), szLine.substring(nEquals + 1).replace('|', '\u00ff'));
			}
		}
		catch (IOException e)
		{
			Log.DEBUG_LOG(16, "Language " + nLanguageID + " loading error");
		}
	}

	/**
	 * The text of szKey in the language, or the key itself when the language has no such text.
	 */
	public String getTranslatedString(int nLanguageID, String szKey)
	{
		if (nLanguageID != m_nLanguageID)
			load(nLanguageID);
		String szText = m_Texts.get(szKey);
		return (szText == null) ? szKey : szText;
	}
}
