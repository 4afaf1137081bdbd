package dormerix.core;

/**
 * One key press or release (Android key code), queued by the Activity and handled at the next
 * frame.
 */
public class KeyCommand
{
	public int keyCode;
	public boolean pressed;

	public KeyCommand(int code, boolean down)
	{
		keyCode = code;
		pressed = down;
	}
}
