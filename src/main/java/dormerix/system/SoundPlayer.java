package dormerix.system;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Loops one MIDI resource at a time through MMAPI; sound is optional on a phone, so media errors
 * only leave it silent.
 */
public final class SoundPlayer
{
	private boolean supported;
	private Player player;
	/** The track last asked for, played or not. */
	public String track;

	public boolean init()
	{
		// null lists the content types of every protocol.
		String[] types = Manager.getSupportedContentTypes(null);
		for (int i = 0; i < types.length; i++)
			supported |= types[i].equals("audio/midi");
		return supported;
	}

	public void play(String resource)
	{
		stop();
		// The track is kept even when MIDI is unsupported or playing fails.
		track = resource;
		try
		{
			if (player != null)
				player.close();
			player = null;
			if (supported)
			{
				player = Manager.createPlayer(getClass().getResourceAsStream(resource), "audio/midi");
				// A loop count of -1 loops forever.
				player.setLoopCount(-1);
				player.start();
			}
		} catch (Exception e)
		{
		}
	}

	public void stop()
	{
		try
		{
			if (player != null)
				player.stop();
		} catch (Exception e)
		{
		}
	}

	public void resume()
	{
		try
		{
			// start after stop goes on from where the player stopped.
			if (player != null)
				player.start();
		} catch (Exception e)
		{
		}
	}
}
