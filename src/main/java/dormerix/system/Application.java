/*
 * The MIDlet's lifecycle. The first startApp creates the GameCanvas, makes it current, initialises
 * GameManager and starts the frame thread. A later startApp after a pause initialises again and
 * resumes. run loops while GameManager.running, doing a frame whenever the system is ready and
 * sleeping so each loop lasts about FRAME_TIME, 40 ms, which is 25 frames a second.
 */
package dormerix.system;

import dormerix.game.GameCanvas;
import dormerix.game.GameManager;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts: it owns the canvas and runs the frame loop on its own thread.
 */
public final class Application extends MIDlet implements Runnable
{
	private static final long FRAME_TIME = 40L;
	public static Canvas canvas;
	private static Application instance;

	public Application()
	{
		instance = this;
	}

	public static Application getInstance()
	{
		return instance;
	}

	public String getProperty(String name, String def)
	{
		String value = getAppProperty(name);
		// A property missing from the descriptor and manifest gives the default.
		return value == null ? def : value;
	}

	public boolean getBooleanProperty(String name, boolean def)
	{
		String value = getAppProperty(name);
		// Any value other than "true", in any case, reads as false.
		return value == null ? def : value.equalsIgnoreCase("true");
	}

	protected void startApp()
	{
		// A canvas already made means this start follows a pause, so no second canvas or frame
		// thread is created.
		if (canvas == null)
		{
			canvas = new GameCanvas();
			Display.getDisplay(this).setCurrent(canvas);
			GameManager.initGame();
			new Thread(this).start();
		} else
		{
			GameManager.initGame();
			GameManager.resumeGame();
		}
	}

	protected void pauseApp()
	{
		GameManager.pauseGame();
		GameManager.suspendGame();
	}

	protected void destroyApp(boolean unconditional)
	{
		GameManager.suspendGame();
		GameManager.stopRunning();
		((BaseCanvas) canvas).state = BaseCanvas.DONE;
	}

	public void run()
	{
		while (GameManager.running)
		{
			long start = System.currentTimeMillis();
			if (GameManager.isSystemReady())
				GameManager.runFrame();
			try
			{
				// A 30 ms frame sleeps 10 ms; a frame of 40 ms or more still sleeps 1 ms so the UI
				// thread gets to run.
				Thread.sleep(Math.max(1L, FRAME_TIME - (System.currentTimeMillis() - start)));
			} catch (InterruptedException e)
			{
				// An interrupt ends the thread at once, without destroyApp or notifyDestroyed.
				return;
			}
		}
		// Once running is false the MIDlet ends itself; destroyApp also marks the canvas DONE.
		destroyApp(true);
		notifyDestroyed();
	}
}
