/*
 * Static hub that holds the shared state: screen size, fonts, text table, sound player, the game
 * instance and the menu or game state. initGame does all one-time loading on its first call and
 * only resume work on later calls. runFrame is the per-frame driver: it refreshes the canvas size,
 * shows a rotate message while in portrait, and otherwise advances time, updates and renders the
 * game and the current screen. It then drains the InputQueue that GameCanvas fills and moves to
 * the next screen once the current one finishes.
 */
package dormerix.game;

import dormerix.gameplay.MainGame;
import dormerix.screens.MainMenuScreen;
import dormerix.screens.SoundPromptScreen;
import dormerix.screens.LanguageScreen;
import dormerix.system.Application;
import dormerix.system.BaseCanvas;
import dormerix.system.SoundPlayer;

import java.util.Random;
import java.util.Vector;

public final class GameManager
{
	public static final int MENU_STATE = 3;
	public static final int GAME_STATE = 4;
	private static String message = new String();
	public static int screenWidth;
	public static int screenHeight;
	public static boolean inputBlocked = false;
	public static BitmapFont mainFont = null;
	private static BitmapFont altFont1 = null;
	private static BitmapFont altFont2 = null;
	public static TextTable gameTexts = null;
	public static SoundPlayer soundPlayer = new SoundPlayer();
	public static int softKeyLeft = -6;
	public static int softKeyRight = -7;
	private static boolean initialized = false;
	private static long startTime = 0L;
	private static boolean upsellEnabled = false;
	private static String upsellUrl = null;
	public static boolean demoEnabled = false;
	private static boolean debugFlagX = false;
	private static boolean debugFlagY = false;
	private static boolean debugFlagZ = false;
	private static String demoUrl = null;
	public static int pendingKey = -1;
	public static int pendingAction = -1;
	private static boolean localeMissing = false;
	private static boolean firstRun = true;
	public static boolean paused = false;
	public static Random random = new Random();
	private static boolean firstFrame = true;
	public static boolean running = false;
	private static dormerix.core.Game game;
	private static long lastFrameTime = 0L;
	private static long accumulatedTime = 0L;
	/**
	 * Holds either MENU_STATE or GAME_STATE; only GAME_STATE makes runFrame update and render the
	 * game instance each frame.
	 */
	public static int gameState = MENU_STATE;
	private static long fpsWindowStart = 0L;
	private static int frameCounter = 0;
	public static int fps = 0;
	/**
	 * Keeps the lines most recently wrapped for the portrait message.
	 */
	private static Vector wrappedLines = new Vector();

	public static long now()
	{
		return System.currentTimeMillis();
	}

	public static boolean isMenuState()
	{
		if (gameState == MENU_STATE)
			return true;
		else
			return false;
	}

	public static void setGameRunning()
	{
		gameState = GAME_STATE;
	}

	public static void setMenuState()
	{
		gameState = MENU_STATE;
	}

	/**
	 * After initGame all three slots hold the same font instance; any type other than 0, 1 or 2
	 * returns null.
	 */
	public static BitmapFont getFont(int fontType)
	{
		switch (fontType)
		{
		case 0:
			return mainFont;

		case 1:
			return altFont1;

		case 2:
			return altFont2;
		}
		return null;
	}

	public static dormerix.core.Game getGame()
	{
		return game;
	}

	public static boolean isPortrait()
	{
		// Only the sign of width minus height matters: 240x320 gives 80 * -80 = -6400, which is
		// portrait, while a square screen gives 0, which is landscape.
		return (80 * (screenWidth - screenHeight)) < 0;
	}

	public static void showHome()
	{
		dormerix.screens.HomeScreen h = new dormerix.screens.HomeScreen();
		h.setReturnScreen(null);
		dormerix.ui.Screen.setCurrent(h);
	}

	public static void showMainMenu()
	{
		gameState = MENU_STATE;
		dormerix.ui.Screen.setCurrent(new MainMenuScreen());
	}

	public static void showSoundPrompt()
	{
		// Both strings come from gameTexts in the current language, so the texts must already be
		// loaded; initGame calls this only after loading them.
		SoundPromptScreen screen = new SoundPromptScreen(gameTexts.getText(dormerix.system.Settings.language, "GAME_TITLE"), gameTexts.getText(dormerix.system.Settings.language, "TID_ENABLE_SOUND"), 0xff1b191b, "/sndTube", 4, 100L);

		dormerix.ui.Screen.setCurrent(screen);
	}

	public static void showLogo()
	{
		dormerix.ui.Screen.setCurrent(new dormerix.screens.LogoScreen());
	}

	/**
	 * The first call does the full start-up and ends on the language or sound screen; any later
	 * call acts as a resume.
	 */
	public static void initGame()
	{
		if (firstRun)
		{
			mainFont = new BitmapFont();
			mainFont.load("/font.txt");
			altFont1 = mainFont;
			altFont2 = mainFont;

			// A fixed seed makes the random sequence the same on every launch.
			random.setSeed(10000000L);
			dormerix.graphics.Viewport.setOffset(0, 0);

			dormerix.system.Settings.load();
			dormerix.gameplay.Progress.init();
			dormerix.gameplay.Progress.load();
			dormerix.gameplay.Highscores.load();
			soundPlayer.init();

			// The "NULL" default marks an absent property, which sends the player to the language
			// screen; an unrecognised code falls back to language 0.
			String locale = Application.getInstance().getProperty("Glu-Locale", "NULL");
			if (locale.compareTo("NULL") == 0)
				localeMissing = true;
			else
			{
				localeMissing = false;
				dormerix.system.Settings.language = 0;
				if (locale.compareTo("en") == 0)
					dormerix.system.Settings.language = 0;
				if (locale.compareTo("fr") == 0)
					dormerix.system.Settings.language = 1;
				if (locale.compareTo("de") == 0)
					dormerix.system.Settings.language = 2;
				if (locale.compareTo("it") == 0)
					dormerix.system.Settings.language = 3;
				if (locale.compareTo("es") == 0)
					dormerix.system.Settings.language = 4;
				if (locale.compareTo("pt") == 0)
					dormerix.system.Settings.language = 5;
			}
			// Loaded after the language is settled; when the locale is missing, the language is
			// whatever Settings.load restored.
			gameTexts = TextTable.load("/gameTexts.EEE", dormerix.system.Settings.language);
			upsellEnabled = Application.getInstance().getBooleanProperty("Glu-Upsell-Enabled", false);
			// Upsell and demo each stay enabled only if their URL property is also present.
			if (upsellEnabled)
			{
				upsellUrl = Application.getInstance().getProperty("Glu-Upsell-URL", null);
				if (upsellUrl == null)
					upsellEnabled = false;
			}
			demoEnabled = Application.getInstance().getBooleanProperty("Glu-Demo-Enabled", false);
			if (demoEnabled)
			{
				demoUrl = Application.getInstance().getProperty("Glu-Demo-URL", null);
				if (demoUrl == null)
					demoEnabled = false;
			}
			dormerix.system.Platform.init();

			// Resets frame timing so the first frame does not count the loading time.
			lastFrameTime = System.currentTimeMillis();
			accumulatedTime = 0L;

			running = true;
			// Clearing firstRun routes later calls to the resume branch and lets resumeGame start
			// music.
			firstRun = false;
			if (localeMissing)
			{
				dormerix.ui.Screen.setCurrent(new LanguageScreen());
			} else
			{
				showSoundPrompt();
			}
		} else
		{
			((BaseCanvas)Application.canvas).resumed = true;
			// keepSoundStopped suppresses one resume of the sound and is cleared right afterwards,
			// so it affects only this resume.
			if (soundPlayer != null && !((BaseCanvas)Application.canvas).keepSoundStopped)
			{
				soundPlayer.resume();
			}
			((BaseCanvas)Application.canvas).keepSoundStopped = false;
		}
		paused = false;
	}

	/**
	 * Returns 0 if loading fails, leaving game set to the instance that did not load; returns 1
	 * after entering the menu state.
	 */
	public static int loadGameData()
	{
		game = new MainGame();
		if (game.load() == 0)
		{
			return 0;
		}
		System.out.println("ApplicationData.loadApp()... OK");
		gameState = MENU_STATE;
		return 1;
	}

	public static boolean isSystemReady()
	{
		if (((BaseCanvas)Application.canvas).isReady())
			return true;
		else
			return false;
	}

	public static boolean isSystemBusy()
	{
		if (((BaseCanvas)Application.canvas).isBusy())
			return true;
		else
			return false;
	}

	public static boolean isSystemPaused()
	{
		if (((BaseCanvas)Application.canvas).isPaused())
			return true;
		else
			return false;
	}

	public static boolean isSystemDone()
	{
		if (((BaseCanvas)Application.canvas).isDone())
			return true;
		else
			return false;
	}

	public static void pauseGame()
	{
		paused = true;
	}

	public static void playMusic()
	{
		if (dormerix.system.Settings.musicEnabled)
		{
			if (isMenuState())
			{
				soundPlayer.play("/mainmenu.mid");
			} else
			{
				// In game state, a galaxy other than 1, 2 or 3 plays no music.
				switch (dormerix.gameplay.Campaign.galaxy)
				{
				case 1:
					soundPlayer.play("/galaxy_1.mid");
					break;

				case 2:
					soundPlayer.play("/galaxy_2.mid");
					break;

				case 3:
					soundPlayer.play("/galaxy_3.mid");
					break;
				}
			}
		}
	}

	public static void resumeGame()
	{
		paused = false;
		if (!firstRun)
			playMusic();
	}

	/**
	 * Saves settings, progress and highscores before stopping sound, so a suspend keeps all three.
	 */
	public static void suspendGame()
	{
		dormerix.system.Settings.save();
		dormerix.gameplay.Progress.save();
		dormerix.gameplay.Highscores.save();
		if (soundPlayer != null)
			soundPlayer.stop();
	}

	public static void stopRunning()
	{
		running = false;
	}

	public static void runFrame()
	{
		screenWidth = Application.canvas.getWidth();
		screenHeight = Application.canvas.getHeight();
		// In portrait, queued input is discarded so it is not replayed later, and width and height
		// are swapped. For a 240x320 canvas this gives screenHeight 240 and screenWidth 320, so
		// the fill and clip below still cover the real 240x320 area and the text centres at
		// 120,160.
		if (isPortrait())
		{
			InputQueue.clearPointerEvents();
			InputQueue.clearKeyEvents();
			screenHeight = Application.canvas.getWidth();
			screenWidth = Application.canvas.getHeight();
			// Outside the menu, a home screen is put up if none is current, so the game stays
			// covered when the device returns to landscape.
			if (gameState != MENU_STATE)
			{
				if (dormerix.ui.Screen.getCurrent() == null)
					showHome();
			}
			dormerix.graphics.Renderer.setColor(0);
			dormerix.graphics.Renderer.setClip(0, 0, screenHeight, screenWidth);
			dormerix.graphics.Renderer.fillRect(0, 0, screenHeight, screenWidth);

			String landscapeMessage = gameTexts.getText(dormerix.system.Settings.language, "ID_NO_LANDSCAPE");
			int plus_width = mainFont.getStringWidth("+");

			Vector lines = TextRenderer.wrapText(landscapeMessage, plus_width, screenHeight, 0);
			wrappedLines = lines;
			int x = screenHeight / 2;
			int y = screenWidth / 2;
			int font_height = mainFont.getLineHeight();
			// The lines are stacked one line height apart, starting at the vertical centre.
			for (int i = 0; i < lines.size(); i++)
				TextRenderer.drawText((String) lines.elementAt(i), x, font_height * i + y, 17, 0);
			dormerix.graphics.Renderer.flush();
			return;
		}
		frameCounter++;
		// FPS counts frames over one-second windows. Because fpsWindowStart starts at 0, the very
		// first frame closes a window at once.
		if (System.currentTimeMillis() - fpsWindowStart >= 1000L)
		{
			fps = frameCounter;
			fpsWindowStart = System.currentTimeMillis();
			frameCounter = 0;
		}
		long frameDelta;
		long nowValue;
		// The first frame gets a zero step. Later steps are real elapsed milliseconds, so a 250 ms
		// stall advances the game by only 100 ms.
		if (firstFrame)
		{
			firstFrame = false;
			accumulatedTime = 0L;
			nowValue = System.currentTimeMillis();
			lastFrameTime = nowValue;
			frameDelta = nowValue - lastFrameTime;
		} else
		{
			nowValue = System.currentTimeMillis();
			frameDelta = nowValue - lastFrameTime;
			// clamp the frame step to 100 ms
			if (frameDelta > 100L)
				frameDelta = 100L;
		}
		accumulatedTime += frameDelta;
		lastFrameTime = nowValue;
		if (!paused)
		{
			if (!paused)
			{
				// Order per frame: update the game, then the screen (its step is in seconds, so 40
				// ms becomes 0.04), then render the game with the screen drawn over it, then
				// effects and overlay, then flush.
				if (gameState == GAME_STATE)
					game.update((int)frameDelta);
				if (dormerix.ui.Screen.getCurrent() != null)
				{
					dormerix.ui.Screen.getCurrent().beginFrame();
					dormerix.ui.Screen.getCurrent().tick();
					dormerix.ui.Screen.getCurrent().update((float)frameDelta / 1000F);
				}
				if (gameState == GAME_STATE)
					game.render();
				if (dormerix.ui.Screen.getCurrent() != null)
					dormerix.ui.Screen.getCurrent().render();

				dormerix.gameplay.FrameEffects.update();

				dormerix.screens.ScreenOverlay.draw();
				dormerix.graphics.Renderer.flush();
			} else
			{
				lastFrameTime = System.currentTimeMillis();
				accumulatedTime = 0L;
				if (dormerix.ui.Screen.getCurrent() != null)
				{
					dormerix.ui.Screen.getCurrent().beginFrame();
					dormerix.ui.Screen.getCurrent().tick();
					dormerix.ui.Screen.getCurrent().update((float)frameDelta / 1000F);
				}
				if (dormerix.ui.Screen.getCurrent() != null)
					dormerix.ui.Screen.getCurrent().render();
				if (message != null && message.length() > 0)
					TextRenderer.drawText(message, screenWidth >> 1, screenHeight >> 1, 3, 0);
				dormerix.graphics.Renderer.flush();
			}
		} else
		{
			// While paused, the clock is reset every frame so the first frame after unpausing sees
			// only a short step.
			lastFrameTime = System.currentTimeMillis();
			accumulatedTime = 0L;
		}
		boolean handled;
		synchronized (InputQueue.class)
		{
			// The current screen gets each event first. The game receives events only when no
			// screen is current.
			for (PointerEvent event = InputQueue.pollPointerEvent(false); event != null; event = InputQueue.pollPointerEvent(false))
			{
				handled = false;
				if (dormerix.ui.Screen.getCurrent() != null)
					handled = dormerix.ui.Screen.getCurrent().handlePointer(event);
				if (!handled && game != null && dormerix.ui.Screen.getCurrent() == null)
					game.handlePointer(event);
				InputQueue.removePointerEvent();
			}

			// The lock keeps events from being queued between the last poll and the clear.
			InputQueue.clearPointerEvents();
			for (KeyEvent keyEvent = InputQueue.pollKeyEvent(false); keyEvent != null; keyEvent = InputQueue.pollKeyEvent(false))
			{
				handled = false;
				if (dormerix.ui.Screen.getCurrent() != null)
					handled = dormerix.ui.Screen.getCurrent().handleKey(keyEvent);
				if (!handled && game != null && dormerix.ui.Screen.getCurrent() == null)
					game.handleKey(keyEvent);
				InputQueue.removeKeyEvent();
			}

			InputQueue.clearKeyEvents();
		}
		// A finished screen is replaced by its successor; a null successor leaves no screen, which
		// hands input to the game, and onEnter runs only for a non-null screen.
		if (dormerix.ui.Screen.getCurrent() != null && dormerix.ui.Screen.getCurrent().isFinished())
		{
			dormerix.ui.Screen newState = dormerix.ui.Screen.getCurrent().getNext();
			dormerix.ui.Screen.setCurrent(newState);
			if (newState != null)
				newState.onEnter();
		}
	}
}
