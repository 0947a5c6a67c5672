/*
 * Runs its tests in name order against one MIDlet started with game.jad, each step building on the
 * state the one before left: sound prompt, logo, menu, play, turning the phone, pause and resume,
 * then exit. After the MIDlet has ended, the last steps drive the kept MainGame by hand with
 * update(0). Since nothing moves in zero milliseconds, only the placed hits and misses change its
 * state.
 */
package dormerix.gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.PhoneTest;
import dormerix.game.GameManager;
import dormerix.game.InputQueue;
import dormerix.screens.HomeScreen;
import dormerix.screens.LogoScreen;
import dormerix.screens.MainMenuScreen;
import dormerix.screens.SoundPromptScreen;
import dormerix.system.Application;
import dormerix.system.BaseCanvas;
import dormerix.system.Settings;
import dormerix.ui.Screen;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;

/**
 * One start in English played through in order, then the rules stepped by hand once it has ended.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayTest extends PhoneTest
{
	private static MainGame game;

	@BeforeClass
	public static void startInEnglish()
	{
		start("game.jad");
	}

	/**
	 * Changes the emulated display to the given size and tells the display, as a turned phone
	 * would.
	 */
	private static void turn(int width, int height)
	{
		((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, width, height));
		display().sizeChanged();
	}

	/**
	 * Puts the shot on the enemy's top-left corner: the shot's x lies within the enemy and its tip
	 * is above the enemy's bottom edge, so update(0) always scores.
	 */
	private static void hit()
	{
		game.shotX = game.enemyX;
		game.shotY = game.enemyY;
		game.update(0);
	}

	@Test
	public void a_theSoundPromptInTheLocaleThenLogoThenMenuMusic()
	{
		// With the JAD, the language list is skipped and the sound prompt opens first.
		assertTrue(Screen.getCurrent() instanceof SoundPromptScreen);
		press('b');
		press(UP);
		press(SOFT_LEFT);
		waitFor("the logo", () -> Screen.getCurrent() instanceof LogoScreen && Settings.musicEnabled);
		waitFor("the menu music", () -> "/mainmenu.mid".equals(GameManager.soundPlayer.track));
	}

	@Test
	public void b_playStartsTheGameWithItsMusic()
	{
		press('g');
		waitFor("the game", () -> GameManager.gameState == GameManager.GAME_STATE && "/galaxy_1.mid".equals(GameManager.soundPlayer.track));
		game = (MainGame) GameManager.getGame();
	}

	@Test
	public void c_aHeldDirectionMovesTheShipUntilReleased()
	{
		BaseCanvas canvas = (BaseCanvas) Application.canvas;
		int start = game.shipX;
		// The key is held with keyPressed alone, because the ship moves only while rightPressed
		// stays set across frames.
		display().keyPressed('h');
		waitFor("the ship to move", () -> canvas.rightPressed && game.shipX > start);
		display().keyReleased('h');
		waitFor("the release", () -> !canvas.rightPressed);
	}

	@Test
	public void d_thePointerMovesTheShipAndItsShotHits()
	{
		// The ship centres on enemyX + 5, so the shot starts inside the enemy and a galaxy 1 hit
		// scores 10.
		display().pointerPressed(game.enemyX + 5, 100);
		waitFor("a hit", () -> game.score == 10);
	}

	@Test
	public void e_inPortraitInputIsDroppedAndTheStillGameWaitsForTheTurnBack()
	{
		// In portrait the play stops behind the in-game menu, and the FIRE pressed then is taken
		// off the queue without effect; an unchanged enemyY shows no update ran.
		turn(240, 320);
		waitFor("the in-game menu", () -> Screen.getCurrent() instanceof HomeScreen);
		int enemyY = game.enemyY;
		press(FIRE);
		waitFor("the press dropped", () -> InputQueue.pollKeyEvent(false) == null);
		assertTrue(Screen.getCurrent() instanceof HomeScreen && game.enemyY == enemyY);
		// Back in landscape, FIRE picks the in-game menu's selected item, which resumes the play.
		turn(320, 240);
		press(FIRE);
		waitFor("the game to go on", () -> game.enemyY > enemyY);
	}

	@Test
	public void f_pauseSavesWhatTheNextStartReadsAndResumePlaysAgain() throws Exception
	{
		// The values set here are saved on pause, cleared in memory and read back; the product 2 *
		// 2 * 120 checks all three at once.
		Settings.language = Campaign.galaxy = 2;
		Highscores.best = 120;
		MIDletBridge.getMIDletAccess().pauseApp();
		Settings.language = Campaign.galaxy = Highscores.best = 0;
		Settings.load();
		Progress.load();
		Highscores.load();
		assertEquals(2 * 2 * 120, Settings.language * Campaign.galaxy * Highscores.best);
		assertTrue(Settings.musicEnabled && GameManager.paused);
		// The canvas already exists, so this start takes the resume path and the galaxy 2 music
		// plays again.
		MIDletBridge.getMIDletAccess().startApp();
		assertTrue(!GameManager.paused && ((BaseCanvas) Application.canvas).resumed);
		assertEquals("/galaxy_2.mid", GameManager.soundPlayer.track);
	}

	@Test
	public void g_theInGameMenuLeadsToTheMainMenuWhereExitEndsTheMidlet()
	{
		// The released soft key opens the in-game menu; DOWN and FIRE pick its second item, the
		// main menu; there DOWN and FIRE pick Exit, which stops the run.
		press(SOFT_LEFT);
		press(DOWN);
		press(FIRE);
		waitFor("the main menu", () -> Screen.getCurrent() instanceof MainMenuScreen && GameManager.gameState == GameManager.MENU_STATE);
		press(DOWN);
		press(FIRE);
		waitFor("the end", () -> GameManager.isSystemDone() && !GameManager.running);
	}

	@Test
	public void h_aHitScoresByGalaxyAndEveryTenthMovesOnUpToTheThird()
	{
		// No screen may be current, or update returns before moving or scoring anything.
		Screen.setCurrent(null);
		Campaign.galaxy = 2;
		// load resets score, lives and hits but keeps the galaxy, so each hit here is worth 20.
		game.load();
		hit();
		assertTrue(game.score == 20 && game.enemyY == 0 && game.shotY < 0);
		// Twenty hits in all: the tenth raises galaxy 2 to 3, and the twentieth leaves it at 3.
		for (int i = 1; i < 20; i++)
			hit();
		assertEquals(3, Campaign.galaxy);
	}

	@Test
	public void i_theLastLifeEndsTheGameKeepingOnlyABetterScore()
	{
		// With a best of 35, the round ended at 30 must not replace it and the round ended at 40
		// must.
		Highscores.best = 35;
		for (int score = 30; score <= 40; score += 10)
		{
			Screen.setCurrent(null);
			Campaign.galaxy = 1;
			game.load();
			while (game.score < score)
				hit();
			for (int lives = 2; lives >= 0; lives--)
			{
				// Each enemy past the bottom costs a life, and the third loss returns to the main
				// menu.
				game.enemyY = GameManager.screenHeight + 1;
				game.update(0);
				assertEquals(lives, game.lives);
			}
			assertTrue(Screen.getCurrent() instanceof MainMenuScreen);
		}
		assertEquals(40, Highscores.best);
	}
}
