/*
 * The main menu draws the title and best score above its two items. It starts the music on entry;
 * Play starts the game and Exit ends the run.
 */
package dormerix.screens;

import dormerix.game.GameManager;
import dormerix.game.TextRenderer;
import dormerix.gameplay.Highscores;
import dormerix.ui.Screen;

/**
 * The main menu: the title, the best score, play and exit.
 */
public final class MainMenuScreen extends Screen
{
	public MainMenuScreen()
	{
		items = new String[] {text("TID_PLAY"), text("TID_EXIT")};
	}

	public void onEnter()
	{
		GameManager.playMusic();
	}

	protected void select(int item)
	{
		if (item == 0)
		{
			// The game data is loaded and the state switched before finish(null) leaves no screen
			// current, which lets MainGame.update run. playMusic then follows the new state.
			GameManager.loadGameData();
			GameManager.setGameRunning();
			finish(null);
			GameManager.playMusic();
		} else
			GameManager.stopRunning();
	}

	public void render()
	{
		int lineHeight = GameManager.mainFont.getLineHeight();
		clear(0);
		// Anchor 17 is Graphics.TOP | Graphics.HCENTER, so the lines are centred on the screen's
		// middle.
		TextRenderer.drawText(text("GAME_TITLE"), GameManager.screenWidth / 2, 2 * lineHeight, 17, 0);
		TextRenderer.drawText(text("TID_BEST") + " " + Highscores.best, GameManager.screenWidth / 2, 4 * lineHeight, 17, 0);
		drawItems();
	}
}
