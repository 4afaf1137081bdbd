package dormerix.particles;

/**
 * A particle emitter made from a template file; the current ones are stepped and drawn each
 * frame.
 */
public class CGDynamicObj
{
	public static void Initialize() { }
	public static void Uninitialize() { }
	public static void SetParticlePlanarObject(CGParticlePlanarObject obj) { }
	public static void SetGlobalScale(float fScale) { }
	public static void CreateDynamicObjectTemplate(String szPath, String szName) { }
	public static CGDynamicObj CreateDynamicObject(String szName) { return null; }
	public static void AddToCurrentDynamics(CGDynamicObj obj) { }
	public static void AddToCurrentDynamics(String szName, float x, float y, float z) { }
	public static int IsInCurrentDynamics(CGDynamicObj obj) { return -1; }
	public static void RemoveFromCurrentDynamics(CGDynamicObj obj, char cMode) { }
	public static void ClearCurrentDynamics() { }
	public static void StepCurrentDynamics(int nDeltaTimeInMs) { }

	public void SetPosition(float x, float y, float z) { }
	public boolean IsStoped() { return true; }
}
