package dormerix.screens;

import dormerix.game.GameManager;
import dormerix.game.TextTable;
import dormerix.system.Settings;
import dormerix.ui.Screen;

/**
 * The first screen when the phone names no language: the player picks one.
 */
public final class LanguageScreen extends Screen
{
	public LanguageScreen()
	{
		// The order must match the table's language columns: item i reads column i + 1.
		items = new String[] {"ENGLISH", "FRANCAIS", "DEUTSCH", "ITALIANO", "ESPANOL", "PORTUGUES"};
		selected = Settings.language;
	}

	protected void select(int item)
	{
		Settings.language = item;
		GameManager.gameTexts = TextTable.load("/gameTexts.EEE", item);
		GameManager.showSoundPrompt();
	}

	public void render()
	{
		clear(0);
		drawItems();
	}
}
