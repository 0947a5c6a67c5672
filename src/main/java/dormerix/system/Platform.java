package dormerix.system;

import dormerix.game.GameManager;

/**
 * Adapts the input to the phone the game runs on.
 */
public final class Platform
{
	public static void init()
	{
		String platform = System.getProperty("microedition.platform");
		// Only this platform prefix changes the soft-key codes from GameManager's defaults.
		if (platform != null && platform.startsWith("Motorola"))
		{
			GameManager.softKeyLeft = -21;
			GameManager.softKeyRight = -22;
		}
	}
}
