package dormerix.particles;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Random;
import java.util.Vector;

import dormerix.core.Log;
import dormerix.graphic2d.CGTexture;
import dormerix.graphic2d.TextureManager;
import dormerix.system.FileManager;

/**
 * A particle emitter made from a template file; the current ones are stepped and drawn each
 * frame. A template is a plain key=value file (distances in particle units, which
 * SetGlobalScale turns into world units; times in ms):
 * texture (asset path), count (particles of a burst; with loop, the most alive at once),
 * rate (particles a second), life (ms), speed (units a second, each particle between half and
 * all of it), direction and spread (degrees: 0 is right, 90 up; particles leave within spread
 * around direction), size and size_end (units at birth and at death), alpha (at birth; it fades
 * to 0 at death), gravity (units a second squared, downward), loop (1: emits until removed).
 * Particles stay where they were emitted, so a moving emitter leaves a trail.
 */
public class CGDynamicObj implements Cloneable
{
	/** x, y, x speed, y speed and age in ms of each living particle. */
	protected static final int eValues = 5;

	protected static Hashtable<String, CGDynamicObj> m_Templates = null;
	protected static Vector<CGDynamicObj> m_CurrentDynamics = null;
	protected static CGParticlePlanarObject m_PlanarObject = null;
	protected static float m_fGlobalScale = 1.0f;
	protected static Random m_Random = new Random();

	protected CGTexture m_Texture;
	protected int m_nCount;
	protected float m_fRate;
	protected int m_nLife;
	protected float m_fSpeed;
	protected float m_fDirection;
	protected float m_fSpread;
	protected float m_fSize;
	protected float m_fSizeEnd;
	protected float m_fAlpha;
	protected float m_fGravity;
	protected boolean m_bLoop;

	protected float m_fX, m_fY, m_fZ;
	protected boolean m_bStoped = false;
	protected int m_nEmitted = 0;
	protected float m_fToEmit = 0;
	protected float[] m_arrParticles = null;
	protected int m_nAlive = 0;

	public static void Initialize()
	{
		m_Templates = new Hashtable<String, CGDynamicObj>();
		m_CurrentDynamics = new Vector<CGDynamicObj>();
	}

	public static void Uninitialize()
	{
		m_Templates = null;
		m_CurrentDynamics = null;
	}

	public static void SetParticlePlanarObject(CGParticlePlanarObject obj)
	{
		m_PlanarObject = obj;
	}

	public static void SetGlobalScale(float fScale)
	{
		m_fGlobalScale = fScale;
	}

	public static void CreateDynamicObjectTemplate(String szPath, String szName)
	{
		Properties p = new Properties();
		try (InputStream is = FileManager.OpenFile(szPath))
		{
			p.load(is);
		}
		catch (IOException e)
		{
			Log.DEBUG_LOG(16, "Dynamic object " + szPath + " loading error!!!");
			return;
		}

		CGDynamicObj t = new CGDynamicObj();
		t.m_Texture = TextureManager.CreateFilteredTexture(p.getProperty("texture"));
		t.m_nCount = (int)Value(p, "count", 1);
		t.m_fRate = Value(p, "rate", 1);
		t.m_nLife = (int)Value(p, "life", 1000);
		t.m_fSpeed = Value(p, "speed", 0);
		t.m_fDirection = Value(p, "direction", 90);
		t.m_fSpread = Value(p, "spread", 0);
		t.m_fSize = Value(p, "size", 1);
		t.m_fSizeEnd = Value(p, "size_end", t.m_fSize);
		t.m_fAlpha = Value(p, "alpha", 1);
		t.m_fGravity = Value(p, "gravity", 0);
		t.m_bLoop = Value(p, "loop", 0) != 0;
		m_Templates.put(szName, t);
	}

	protected static float Value(Properties p, String szKey, float fDefault)
	{
		String szValue = p.getProperty(szKey);
		return (szValue == null) ? fDefault : Float.parseFloat(szValue.trim());
	}

	/**
	 * A new object from the template of that name, not yet emitting; null for an unknown name.
	 */
	public static CGDynamicObj CreateDynamicObject(String szName)
	{
		CGDynamicObj t = m_Templates.get(szName);
		if (t == null)
			return null;
		try
		{
			CGDynamicObj obj = (CGDynamicObj)t.clone();
			obj.m_arrParticles = new float[t.m_nCount * eValues];
			return obj;
		}
		catch (CloneNotSupportedException e)
		{
			throw new RuntimeException(e);
		}
	}

	public static void AddToCurrentDynamics(CGDynamicObj obj)
	{
		m_CurrentDynamics.addElement(obj);
	}

	public static void AddToCurrentDynamics(String szName, float x, float y, float z)
	{
		CGDynamicObj obj = CreateDynamicObject(szName);
		if (obj == null)
			return;
		obj.SetPosition(x, y, z);
		AddToCurrentDynamics(obj);
	}

	public static int IsInCurrentDynamics(CGDynamicObj obj)
	{
		return m_CurrentDynamics.indexOf(obj);
	}

	/**
	 * cMode '\0' removes the object at once; '\u0001' stops its emitting and leaves it until its
	 * particles have died. An object that is not current (or null) is left as it is.
	 */
	public static void RemoveFromCurrentDynamics(CGDynamicObj obj, char cMode)
	{
		int i = IsInCurrentDynamics(obj);
		if (i < 0)
			return;
		if (cMode == '\0')
			m_CurrentDynamics.removeElementAt(i);
		else
			obj.m_bStoped = true;
	}

	public static void ClearCurrentDynamics()
	{
		m_CurrentDynamics.removeAllElements();
	}

	/**
	 * Moves, ages and draws the current objects; one that has stopped and has no particle left
	 * is dropped.
	 */
	public static void StepCurrentDynamics(int nDeltaTimeInMs)
	{
		int i = 0;
		while (i < m_CurrentDynamics.size())
		{
			CGDynamicObj obj = m_CurrentDynamics.elementAt(i);
			obj.Step(nDeltaTimeInMs);
			obj.Render();
			if (obj.m_bStoped && obj.m_nAlive == 0)
				m_CurrentDynamics.removeElementAt(i);
			else
				i++;
		}
	}

	public void SetPosition(float x, float y, float z)
	{
		m_fX = x;
		m_fY = y;
		m_fZ = z;
	}

	/**
	 * True once the object emits no more: a burst that has emitted all, or a removed object.
	 */
	public boolean IsStoped()
	{
		return m_bStoped;
	}

	protected void Step(int nDeltaTimeInMs)
	{
		float t = nDeltaTimeInMs / 1000.0f;
		int i = 0;
		while (i < m_nAlive)
		{
			int p = i * eValues;
			m_arrParticles[p + 4] += nDeltaTimeInMs;
			if (m_arrParticles[p + 4] >= m_nLife)
			{
				// the last living particle takes the dead one's place
				m_nAlive--;
				System.arraycopy(m_arrParticles, m_nAlive * eValues, m_arrParticles, p, eValues);
				continue;
			}
			m_arrParticles[p + 3] -= m_fGravity * m_fGlobalScale * t;
			m_arrParticles[p] += m_arrParticles[p + 2] * t;
			m_arrParticles[p + 1] += m_arrParticles[p + 3] * t;
			i++;
		}

		if (m_bStoped)
			return;
		m_fToEmit += m_fRate * t;
		while (m_fToEmit >= 1.0f)
		{
			m_fToEmit -= 1.0f;
			// a looping object that has all its particles alive skips this one
			if (m_nAlive < m_nCount)
				Emit();
		}
		if (!m_bLoop && m_nEmitted >= m_nCount)
			m_bStoped = true;
	}

	protected void Emit()
	{
		double fAngle = Math.toRadians(m_fDirection + (m_Random.nextFloat() - 0.5f) * m_fSpread);
		float fSpeed = m_fSpeed * m_fGlobalScale * (0.5f + 0.5f * m_Random.nextFloat());
		int p = m_nAlive * eValues;
		m_arrParticles[p] = m_fX;
		m_arrParticles[p + 1] = m_fY;
		m_arrParticles[p + 2] = (float)Math.cos(fAngle) * fSpeed;
		m_arrParticles[p + 3] = (float)Math.sin(fAngle) * fSpeed;
		m_arrParticles[p + 4] = 0;
		m_nAlive++;
		m_nEmitted++;
	}

	protected void Render()
	{
		for (int i = 0; i < m_nAlive; i++)
		{
			int p = i * eValues;
			float f = m_arrParticles[p + 4] / m_nLife;
			float fSize = (m_fSize + (m_fSizeEnd - m_fSize) * f) * m_fGlobalScale;
			m_PlanarObject.Render(m_Texture, m_arrParticles[p], m_arrParticles[p + 1], m_fZ, fSize, m_fAlpha * (1.0f - f));
		}
	}
}
