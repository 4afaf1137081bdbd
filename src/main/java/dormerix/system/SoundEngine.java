/*
 * setNumberOfSounds must run first: it releases any old pool and makes a new pool and both slot
 * arrays. initSound loads a resource into slot nID. playSound starts it and keeps its stream id,
 * which stopAllSounds uses.
 */
package dormerix.system;

import android.media.AudioManager;
import android.media.SoundPool;

import dormerix.project_gameplay.CGSoundSystem;

/**
 * A table of short sounds over one SoundPool, indexed by the game's sound ids.
 */
public class SoundEngine
{
	protected static SoundPool m_Pool = null;
	private static int[] m_arrSoundIDs = null;
	private static int[] m_arrStreamIDs = null;

	public static void setNumberOfSounds(int nCount)
	{
		if (m_Pool != null)
			m_Pool.release();
		m_Pool = new SoundPool(nCount, AudioManager.STREAM_MUSIC, 0);
		m_arrSoundIDs = new int[nCount];
		m_arrStreamIDs = new int[nCount];
	}

	public static void initSound(int nID, int nResourceID)
	{
		m_arrSoundIDs[nID] = m_Pool.load(CGSoundSystem.m_AppActivity, nResourceID, 1);
	}

	/**
	 * nVolume runs from 0 to 100.
	 */
	public static void playSound(int nID, int nVolume, boolean bLoop)
	{
		float fVolume = nVolume / 100.0f;
		// A loop count of -1 repeats forever and 0 plays once. For example, nVolume 50 gives 0.5
		// on both channels. A slot keeps only its newest stream id.
		m_arrStreamIDs[nID] = m_Pool.play(m_arrSoundIDs[nID], fVolume, fVolume, 1, bLoop ? -1 : 0, 1.0f);
	}

	public static void stopAllSounds()
	{
		if (m_Pool == null)
			return;
		for (int i = 0; i < m_arrStreamIDs.length; i++)
		{
			if (m_arrStreamIDs[i] != 0)
				m_Pool.stop(m_arrStreamIDs[i]);
			m_arrStreamIDs[i] = 0;
		}
	}
}
