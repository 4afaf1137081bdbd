package dormerix.core;

/**
 * Translated texts, read from assets/lang/lang_<id>.txt.
 */
public class LanguageProvider
{
	public void load(int nLanguageID)
	{
	}

	public String getTranslatedString(int nLanguageID, String szKey)
	{
		return szKey;
	}
}
