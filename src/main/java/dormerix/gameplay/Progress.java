package dormerix.gameplay;

import dormerix.system.Settings;

/**
 * Keeps the galaxy reached in the record store "progress".
 */
public final class Progress
{
	private static final String STORE = "progress";

	public static void init()
	{
		Campaign.galaxy = 1;
	}

	public static void load()
	{
		byte[] data = Settings.read(STORE);
		if (data != null)
			Campaign.galaxy = data[0];
	}

	public static void save()
	{
		// One byte holds the galaxy, which stays between 1 and 3.
		Settings.write(STORE, new byte[] {(byte) Campaign.galaxy});
	}
}
