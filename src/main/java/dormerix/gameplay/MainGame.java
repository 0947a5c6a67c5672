/*
 * Plays one falling enemy against the player's ship. load resets a round; update moves the ship,
 * the shot and the enemy by the elapsed milliseconds and then settles a hit or a miss; render
 * draws the field; the input handlers fire or open the in-game menu. Positions are screen pixels
 * with y growing downward, and ship, enemy and lives share the SIZE unit. Campaign.galaxy scales
 * both the enemy's speed and the points a hit earns.
 */
package dormerix.gameplay;

import dormerix.core.Game;
import dormerix.game.GameManager;
import dormerix.game.KeyEvent;
import dormerix.game.PointerEvent;
import dormerix.game.TextRenderer;
import dormerix.graphics.Renderer;
import dormerix.system.Application;
import dormerix.system.BaseCanvas;
import dormerix.system.Settings;
import dormerix.ui.Screen;

/**
 * The play: the ship at the bottom shoots the enemy that falls from the top, galaxy after galaxy.
 */
public final class MainGame implements Game
{
	static final int SIZE = 10;
	int score;
	int lives;
	int hits;
	int shipX;
	int shotX;
	/** Below zero: no shot in flight. */
	int shotY;
	int enemyX;
	int enemyY;

	public int load()
	{
		score = 0;
		lives = 3;
		hits = 0;
		shipX = (GameManager.screenWidth - SIZE) / 2;
		shotY = -1;
		newEnemy();
		return 1;
	}

	public void update(int ms)
	{
		// While any screen is current, such as the in-game menu, the play stands still.
		if (Screen.getCurrent() != null)
			return;
		BaseCanvas canvas = (BaseCanvas) Application.canvas;
		// At 40 ms the ship moves 40 / 5 = 8 pixels, clamped so it stays on screen.
		if (canvas.leftPressed)
			shipX = Math.max(0, shipX - ms / 5);
		if (canvas.rightPressed)
			shipX = Math.min(GameManager.screenWidth - SIZE, shipX + ms / 5);
		// At 40 ms the shot climbs 20 pixels; it keeps falling below zero after passing the top,
		// which means it is no longer in flight.
		shotY -= ms / 2;
		// At 40 ms the enemy falls 40 * 1 / 20 = 2 pixels in galaxy 1 and 6 in galaxy 3.
		enemyY += ms * Campaign.galaxy / 20;
		// A hit needs the shot's x within the enemy's columns and its tip above the enemy's bottom
		// edge.
		if (shotY >= 0 && shotX >= enemyX && shotX < enemyX + SIZE && shotY < enemyY + SIZE)
		{
			score += 10 * Campaign.galaxy;
			shotY = -1;
			newEnemy();
			// Every tenth hit raises the galaxy, up to 3, and restarts the music for it. hits is
			// not reset on a new galaxy, so once galaxy 3 is reached, later hits only add score.
			if (++hits % 10 == 0 && Campaign.galaxy < 3)
			{
				Campaign.galaxy++;
				GameManager.playMusic();
			}
		} else if (enemyY > GameManager.screenHeight)
		{
			lives--;
			FrameEffects.shake(10);
			newEnemy();
			// On the last life the best score can only rise, then the main menu and its music
			// return.
			if (lives == 0)
			{
				if (score > Highscores.best)
					Highscores.best = score;
				GameManager.showMainMenu();
				GameManager.playMusic();
			}
		}
	}

	public void render()
	{
		int width = GameManager.screenWidth;
		int height = GameManager.screenHeight;
		Renderer.setColor(0);
		Renderer.fillRect(0, 0, width, height);
		Renderer.setColor(0x00ff00);
		Renderer.fillRect(shipX, height - SIZE, SIZE, SIZE);
		for (int i = 0; i < lives; i++)
			Renderer.fillRect(width / 2 + i * SIZE, 2, SIZE / 2, SIZE / 2);
		Renderer.setColor(0xff0000);
		Renderer.fillRect(enemyX, enemyY, SIZE, SIZE);
		if (shotY >= 0)
		{
			Renderer.setColor(0xffff00);
			Renderer.fillRect(shotX - 1, shotY, 2, SIZE / 2);
		}
		// Anchor 20 is Graphics.TOP | Graphics.LEFT, so the score sits at the top-left corner.
		TextRenderer.drawText(GameManager.gameTexts.getText(Settings.language, "TID_SCORE") + " " + score, 2, 2, 20, 0);
	}

	public void handleKey(KeyEvent event)
	{
		// Code 8 fires on a press; either soft key opens the in-game menu on its release.
		if (event.pressed && event.code == 8)
			fire();
		else if (!event.pressed && (event.code == GameManager.softKeyLeft || event.code == GameManager.softKeyRight))
			GameManager.showHome();
	}

	public void handlePointer(PointerEvent event)
	{
		if (event.pressed)
		{
			// The ship is centred on the pointer's x without clamping to the screen, then fires.
			shipX = event.x - SIZE / 2;
			fire();
		}
	}

	private void fire()
	{
		// Only one shot can be in flight; a fire while one is up does nothing.
		if (shotY < 0)
		{
			shotX = shipX + SIZE / 2;
			shotY = GameManager.screenHeight - SIZE;
		}
	}

	private void newEnemy()
	{
		// The x is drawn from 0 to screenWidth - SIZE - 1, so the whole enemy is on screen; at
		// width 320 that is 0 to 309.
		enemyX = GameManager.random.nextInt(GameManager.screenWidth - SIZE);
		enemyY = 0;
	}
}
