package dormerix.gameplay;

import dormerix.system.Settings;

/**
 * Keeps the best score in the record store "highscores".
 */
public final class Highscores
{
	private static final String STORE = "highscores";
	public static int best;

	public static void load()
	{
		byte[] data = Settings.read(STORE);
		// The score is stored as decimal text. With no record, best keeps its value.
		if (data != null)
			best = Integer.parseInt(new String(data));
	}

	public static void save()
	{
		Settings.write(STORE, String.valueOf(best).getBytes());
	}
}
