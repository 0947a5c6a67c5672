package dormerix.screens;

import dormerix.game.GameManager;
import dormerix.game.TextRenderer;

/**
 * Drawn over every frame: the frame rate in the top-right corner.
 */
public final class ScreenOverlay
{
	public static void draw()
	{
		// Anchor 24 is TOP | RIGHT, so the digits end 2 pixels from the edge.
		TextRenderer.drawText(String.valueOf(GameManager.fps), GameManager.screenWidth - 2, 2, 24, 0);
	}
}
