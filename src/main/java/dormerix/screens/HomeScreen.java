package dormerix.screens;

import dormerix.game.GameManager;
import dormerix.graphics.Renderer;
import dormerix.ui.Screen;

/**
 * The in-game menu, drawn over the still game: back to the play or to the main menu.
 */
public final class HomeScreen extends Screen
{
	private Screen returnScreen;

	public HomeScreen()
	{
		items = new String[] {text("TID_RESUME"), text("TID_MENU")};
	}

	public void setReturnScreen(Screen screen)
	{
		returnScreen = screen;
	}

	protected void select(int item)
	{
		if (item == 0)
			finish(returnScreen);
		else
		{
			GameManager.setMenuState();
			finish(new MainMenuScreen());
		}
	}

	public void render()
	{
		Renderer.setColor(0);
		// This blacks out from one line above the items down, so the still game shows above.
		Renderer.fillRect(0, itemsTop() - GameManager.mainFont.getLineHeight(), GameManager.screenWidth, GameManager.screenHeight);
		drawItems();
	}
}
