package dormerix.project_gameplay;

/**
 * Shows a completed achievement's name for a few seconds over any screen.
 */
public class AchievementPopup
{
	public static void Init() { }
	public static void Paint(int nDeltaTimeInMs) { }
}
