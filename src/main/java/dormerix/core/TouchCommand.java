package dormerix.core;

/**
 * One touch, queued by the Activity and handled at the next frame. areaX and areaY are screen
 * pixels; onPressed is 1 for down, 0 for up and 2 for a move while pressed.
 */
public class TouchCommand
{
	public int areaX;
	public int areaY;
	public int onPressed;

	public TouchCommand(int x, int y, int pressed)
	{
		areaX = x;
		areaY = y;
		onPressed = pressed;
	}
}
