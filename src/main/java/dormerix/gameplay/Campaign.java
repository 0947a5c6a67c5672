package dormerix.gameplay;

/**
 * Where the player is in the campaign.
 */
public final class Campaign
{
	/** The galaxy being played, 1 to 3. */
	public static int galaxy = 1;
}
