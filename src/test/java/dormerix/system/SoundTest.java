/*
 * Checks sound routing. CGSoundPlay's sounds, sent through CGSoundSystem.Play, reach SoundEngine's
 * SoundPool only while Options.SoundOnOff is set. ApplicationData.CheckMusic starts one track for
 * the current mode, does not start it again while it plays, and starts none with music off.
 * Robolectric's shadows record the SoundPool playbacks and each media source prepared.
 */
package dormerix.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dormerix.runmummyrun.Launcher;
import com.dormerix.runmummyrun.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import dormerix.core.ApplicationData;
import dormerix.project_gameplay.CGSoundSystem;
import dormerix.project_gameplay.CGSoundSystemEnums;

@RunWith(RobolectricTestRunner.class)
public class SoundTest
{
	@Test
	public void soundsPlayThroughSoundPoolOnlyWithSoundOn()
	{
		new Launcher().start();
		Options.SoundOnOff = true;
		CGSoundSystem.Play(CGSoundSystemEnums.eJump, false);
		assertTrue(shadowOf(SoundEngine.m_Pool).wasResourcePlayed(R.raw.jump));

		Options.SoundOnOff = false;
		CGSoundSystem.Play(CGSoundSystemEnums.eSlide, false);
		assertFalse(shadowOf(SoundEngine.m_Pool).wasResourcePlayed(R.raw.slide));
	}

	@Test
	public void checkMusicPlaysTheTrackOfTheModeOnceAndNoneWithMusicOff()
	{
		new Launcher().start();
		List<String> tracks = new ArrayList<String>();
		// Called for each media source prepared; it records the source and reports a 1000 ms track
		// with no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> {
			tracks.add(source.toString());
			return new ShadowMediaPlayer.MediaInfo(1000, 0);
		});

		Options.MusicOnOff = true;
		ApplicationData.setMainMenuMode();
		ApplicationData.CheckMusic();
		assertTrue(CGSoundSystem.IsMusicPlayed());
		// A second check in the same mode starts nothing new, so one source is still recorded.
		ApplicationData.CheckMusic();
		assertEquals(1, tracks.size());

		ApplicationData.setGameMode();
		ApplicationData.CheckMusic();
		assertEquals(2, tracks.size());
		// Game mode starts a different track from the menu one.
		assertNotEquals(tracks.get(0), tracks.get(1));

		// With the music stopped and switched off, a menu check prepares no source.
		CGSoundSystem.StopMusic();
		Options.MusicOnOff = false;
		ApplicationData.setMainMenuMode();
		ApplicationData.CheckMusic();
		assertFalse(CGSoundSystem.IsMusicPlayed());
		assertEquals(2, tracks.size());
	}
}
