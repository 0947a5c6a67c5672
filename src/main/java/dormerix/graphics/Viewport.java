package dormerix.graphics;

/**
 * The offset that everything drawn is moved by, which a screen shake sets.
 */
public final class Viewport
{
	public static int x;
	public static int y;

	/**
	 * Renderer adds this to every fill and region; it is 0, 0 when still.
	 */
	public static void setOffset(int offsetX, int offsetY)
	{
		x = offsetX;
		y = offsetY;
	}
}
