/*
 * Plays game audio by three routes: numbered effects through SoundEngine, asset-named effects
 * through one shared SoundPool, and looping background music through a single MediaPlayer. Every
 * playback path first checks the matching switch in Options, and volumes also come from Options.
 * m_AppActivity must be set before any asset, music or vibration call, because those calls reach
 * the activity for assets, a context and the vibrator service. StopAll ends both effect routes,
 * while PlayMusic and StopMusic handle music on their own.
 */
package dormerix.project_gameplay;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;

import dormerix.system.Options;
import dormerix.system.Platform;
import dormerix.system.SoundEngine;

import com.dormerix.runmummyrun.R;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CGSoundSystem
{
	/**
	 * Maximum number of streams the SoundPool mixes at the same time.
	 */
	private static final int MAX_NUM_CONCURENT_STREAMS = 10;
	
	public static Activity m_AppActivity = null;
	private static SoundPool sp = new SoundPool(MAX_NUM_CONCURENT_STREAMS, AudioManager.STREAM_MUSIC, 0);
	/**
	 * Maps an asset path to the sample id from SoundPool.load, so each asset is read once and
	 * later requests play the cached id directly.
	 */
	private static Hashtable<String, Integer> soundsCache = new Hashtable<String, Integer>();
	/**
	 * The stream ids that the pool's play calls return, so StopAll can stop what still plays.
	 */
	private static Vector<Integer> streams = new Vector<Integer>();
	private static MediaPlayer musicPlayer = null;
	
    //---------------------------------------------------------------
	public static void Init()
	{
		System.out.println("Sound system initialization");
	}
	
	public static void Destroy()
	{
		System.out.println("Sound system deinitialization");
		
		// The pool is released before the caches are cleared, because the cached sample ids and
		// stream ids belong to that pool and mean nothing without it.
		sp.release();
		sp = null;
		soundsCache.clear();
		streams.clear();
	}
	
	public static void Play(int nSoundID, boolean loop)
	{
		if (Options.SoundOnOff)
		{
			// Options.SoundVolume is scaled by 100 for SoundEngine, so a setting of 0.5 is passed
			// as 50.
			SoundEngine.playSound(nSoundID, (int)(Options.SoundVolume*100), loop);
		}
	}
	
	public static void Play(int nSoundID, int vol, boolean loop)
	{
		if (Options.SoundOnOff)
		{
			SoundEngine.playSound(nSoundID, vol, loop);
		}
	}
	
    //---------------------------------------------------------------
	public static void PlayLooped( String szName )
	{
		// Names shorter than three characters are ignored, as is any call while sound is off.
		if (Options.SoundOnOff && szName!=null && szName.length()>=3)
    	{
			CGSoundSystem.playSoundInternal( szName, true );
    	}
	}
	
    //---------------------------------------------------------------
	public static void StopAll()
	{
		SoundEngine.stopAllSounds();
		// Each recorded pool stream is stopped, and then the list is emptied so the same ids are
		// not stopped again; a failure is only printed.
		try
		{
			Enumeration<Integer> elements = streams.elements();
			while (elements.hasMoreElements())
			{
				Integer id = elements.nextElement();
				sp.stop(id);
			}
			streams.clear();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.out.println("CGSound:StopAll() - FAILED");
		}
	}
	
    //---------------------------------------------------------------
	private static void playSoundInternal(String szName, boolean looped)
	{
		try
		{
			if (szName == null)
			{
				System.out.println("CGSound:playSoundInternal() - FAILED. Can not play null name sound!");
				return;
			}
			// On the first request the asset is loaded and cached, then played once the pool has
			// loaded it. A loop value of -1 repeats forever and 0 plays once.
			Integer soundID = soundsCache.get(szName);
			if (soundID == null)
			{
				try
				{
					// The looping flag is copied into a final local so the anonymous listener can
					// read it when loading finishes, which happens after this method has returned.
					final boolean bLooped = looped;
					// The listener is set again on every first-time load, so a completion is
					// handled by whichever listener was set most recently. A status of 0 means the
					// load succeeded, and only then does the sample play and its stream id get
					// recorded.
					sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener()
					{
						public void onLoadComplete(SoundPool pool, int sampleId, int status)
						{
							// play it
							if (status == 0)
								streams.addElement(pool.play(sampleId, Options.SoundVolume, Options.SoundVolume, 1, 
										bLooped ? -1 : 0 /*loop*/, 1.0f /*rate*/));
						}
					});
					AssetFileDescriptor afd = m_AppActivity.getAssets().openFd(szName);
					soundID = sp.load(afd, 1);
					// The descriptor is closed once load has been handed it, and the id is cached
					// at once even though the sample may still be loading.
					afd.close();
					soundsCache.put(szName, soundID);
				}
				catch (Exception e)
				{
					System.out.println("Loading sound failed: " + szName);
					e.printStackTrace();
				}
			}
			else
			{
				// play it
				streams.addElement(sp.play(soundID, Options.SoundVolume, Options.SoundVolume, 1, 
						(looped ? -1 : 0) /*loop*/, 1.0f /*rate*/));
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println("CGSound:playSoundInternal() - FAILED. SoundName: " + szName);
		}
	}
	
    //---------------------------------------------------------------
	public static void PlayMusic(int id)
	{
		// Any previous player is stopped and released first, so at most one music track exists;
		// with music off the method ends with no player, and IsMusicPlayed then reports false.
		if (musicPlayer != null)
		{
			musicPlayer.stop();
			musicPlayer.release();
			musicPlayer = null;
		}

		if (Options.MusicOnOff)
		{
			// MediaPlayer.create returns null when the resource cannot be prepared; the calls
			// below would then throw, and the catch only prints the exception.
			musicPlayer = MediaPlayer.create(m_AppActivity, id);

			try
			{
				musicPlayer.setLooping(true);
				musicPlayer.setVolume(Options.MusicVolume, Options.MusicVolume);

				musicPlayer.start();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	public static void SetMusicVolume(float v)
	{
		// The new volume applies only to a playing track and is not stored, so the next PlayMusic
		// uses Options.MusicVolume again.
		if (musicPlayer != null && musicPlayer.isPlaying())
			musicPlayer.setVolume(v, v);
	}
	
	public static boolean IsMusicPlayed()
	{
		return (musicPlayer != null && musicPlayer.isPlaying());
	}
	
	public static void StopMusic()
	{
		// The player is stopped but kept; the next PlayMusic call releases it.
		if (IsMusicPlayed())
			musicPlayer.stop();
	}
	
    //---------------------------------------------------------------
	public static void Vibrate( int nMiliseconds )
	{
		// This method honours the Options vibration switch, while ForceVibrate below vibrates
		// regardless of it.
		if (Options.Vibration)
		{
			Vibrator v = (Vibrator) m_AppActivity.getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate( nMiliseconds);
		}
	}
	
    public static void ForceVibrate( int nMiliseconds )
    {
        Vibrator v = (Vibrator) m_AppActivity.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate( nMiliseconds);
    }
	
	public static void PlayMusicMenu()
	{
		// With m_bHiMusic set, both the menu and the in-game music use the mainmenu track;
		// otherwise each has its own midi track.
		if (Platform.m_bHiMusic)
		{
			PlayMusic(R.raw.mainmenu);
		}
		else
		{
			PlayMusic(R.raw.mainmenu_midi);
		}
		
	}

	public static void PlayMusicInGame()
	{
		if (Platform.m_bHiMusic)
		{
			PlayMusic(R.raw.mainmenu);
		}
		else
		{
			PlayMusic(R.raw.ingame_midi);
		}
	}
}
