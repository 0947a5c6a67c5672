package dormerix.screens;

import dormerix.game.GameManager;
import dormerix.game.TextRenderer;
import dormerix.ui.Screen;

/**
 * Shows the game's title for two seconds, then the main menu.
 */
public final class LogoScreen extends Screen
{
	private static final float DURATION = 2F;

	public void update(float seconds)
	{
		// Time must advance first. The screen finishes on the first update at or past 2 seconds.
		super.update(seconds);
		if (time >= DURATION)
			finish(new MainMenuScreen());
	}

	public void render()
	{
		clear(0);
		TextRenderer.drawText(text("GAME_TITLE"), GameManager.screenWidth / 2, GameManager.screenHeight / 2, 3, 0);
	}
}
