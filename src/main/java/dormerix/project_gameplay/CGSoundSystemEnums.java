/*
 * Gives each game sound effect a fixed slot number and registers the raw resource for every slot
 * with SoundEngine. initialize sizes SoundEngine to eLastSound slots before it fills slots 0 to
 * 15, and these numbers are what CGSoundSystem.Play takes as nSoundID.
 */
package dormerix.project_gameplay;

import dormerix.system.SoundEngine;

import com.dormerix.runmummyrun.R;

public class CGSoundSystemEnums
{
	static public final int eUuuaaa = 0;
	static public final int eAplause = 1;
	static public final int eMenu1 = 2;
	static public final int eJump = 3;
	static public final int eHighJump = 4;
	static public final int eSlide = 5;
	static public final int eEnemysOver = 6;
	static public final int ePowerup1 = 7;
	static public final int ePowerup2 = 8;
	static public final int eAchievement = 9;
	static public final int eStep1 = 10;
	static public final int eStep2 = 11;
	static public final int eCoin1 = 12;
	static public final int eCoin2 = 13;
	static public final int eCoin3 = 14;
	static public final int eCoin4 = 15;

	/**
	 * Count of slots, one past the highest id; a new sound needs a new id above and this count
	 * raised to match.
	 */
	static public final int eLastSound = 16;

	// ------------------------------------------------------------------------------------------
	public static void initialize()
	{
		SoundEngine.setNumberOfSounds(eLastSound);

		SoundEngine.initSound(eUuuaaa, R.raw.smiech );
		SoundEngine.initSound(eAplause, R.raw.aplause);
		SoundEngine.initSound(eMenu1, R.raw.menu_01);
		SoundEngine.initSound(eJump, R.raw.jump);
		SoundEngine.initSound(eHighJump, R.raw.highjump);
		SoundEngine.initSound(eSlide, R.raw.slide);
		SoundEngine.initSound(eEnemysOver, R.raw.enemys_over);
		SoundEngine.initSound(ePowerup1, R.raw.powerup1);
		SoundEngine.initSound(ePowerup2, R.raw.powerup2);
		SoundEngine.initSound(eAchievement, R.raw.achieve);
		SoundEngine.initSound(eStep1, R.raw.step1);
		SoundEngine.initSound(eStep2, R.raw.step2);
		// The four coin slots all load the same resource, giving separate slots for one sound.
		SoundEngine.initSound(eCoin1, R.raw.coin);
		SoundEngine.initSound(eCoin2, R.raw.coin);
		SoundEngine.initSound(eCoin3, R.raw.coin);
		SoundEngine.initSound(eCoin4, R.raw.coin);
	}

}
