/*
 * Each setting is a public static field. load copies the stored values in, using the same defaults
 * as the field initializers. save writes every field back under a key equal to the field's name.
 * Callers change fields directly and call save themselves.
 */
package dormerix.system;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's settings, kept in the app's SharedPreferences.
 */
public class Options
{
	public static final String PREFS_NAME = "options";

	public static boolean SoundOnOff = true;
	public static boolean MusicOnOff = true;
	public static float SoundVolume = 1.0f;
	public static float MusicVolume = 1.0f;
	public static boolean Vibration = true;
	public static int languageID = 0;
	public static boolean isLanguageSelected = false;

	public static void load(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SoundOnOff = prefs.getBoolean("SoundOnOff", true);
		MusicOnOff = prefs.getBoolean("MusicOnOff", true);
		SoundVolume = prefs.getFloat("SoundVolume", 1.0f);
		MusicVolume = prefs.getFloat("MusicVolume", 1.0f);
		Vibration = prefs.getBoolean("Vibration", true);
		languageID = prefs.getInt("languageID", 0);
		isLanguageSelected = prefs.getBoolean("isLanguageSelected", false);
	}

	public static void save(Context context)
	{
		// Every field is written on each save, so storing one toggled flag also stores the rest as
		// they stand in memory. commit writes before it returns.
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
			.putBoolean("SoundOnOff", SoundOnOff)
			.putBoolean("MusicOnOff", MusicOnOff)
			.putFloat("SoundVolume", SoundVolume)
			.putFloat("MusicVolume", MusicVolume)
			.putBoolean("Vibration", Vibration)
			.putInt("languageID", languageID)
			.putBoolean("isLanguageSelected", isLanguageSelected)
			.commit();
	}
}
