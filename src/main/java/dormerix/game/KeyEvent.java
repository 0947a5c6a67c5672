package dormerix.game;

/**
 * A key press or release, with the game's own key code.
 */
public final class KeyEvent
{
	public final int code;
	public final boolean pressed;

	/**
	 * Both fields are final, so an event never changes once queued.
	 */
	public KeyEvent(int code, boolean pressed)
	{
		this.code = code;
		this.pressed = pressed;
	}
}
