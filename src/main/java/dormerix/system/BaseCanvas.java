package dormerix.system;

import dormerix.graphics.Renderer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A full-screen canvas drawn from an off-screen buffer, with the held directions and its state.
 */
public abstract class BaseCanvas extends Canvas
{
	/**
	 * BUSY until first shown, READY while shown, PAUSED when hidden, DONE once destroyed.
	 */
	static final int BUSY = 0, READY = 1, PAUSED = 2, DONE = 3;
	int state = BUSY;
	public boolean upPressed, downPressed, leftPressed, rightPressed;
	public boolean resumed, keepSoundStopped;
	private Image buffer;

	protected BaseCanvas()
	{
		// Full-screen mode comes first, so the buffer gets the full-screen size.
		setFullScreenMode(true);
		buffer = Image.createImage(getWidth(), getHeight());
	}

	public int getScreenWidth()
	{
		return buffer.getWidth();
	}

	public int getScreenHeight()
	{
		return buffer.getHeight();
	}

	public Graphics getBufferGraphics()
	{
		// Image.getGraphics makes a new Graphics on each call.
		return buffer.getGraphics();
	}

	protected void paint(Graphics g)
	{
		g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	/** A turned phone gets a buffer of its new size. */
	protected void sizeChanged(int w, int h)
	{
		// The old buffer's picture is not copied over.
		buffer = Image.createImage(w, h);
		Renderer.setGraphics(buffer.getGraphics());
	}

	protected void showNotify()
	{
		state = READY;
	}

	/** A destroyed MIDlet's canvas stays DONE when the phone hides it afterwards. */
	protected void hideNotify()
	{
		if (state != DONE)
			state = PAUSED;
	}

	public boolean isReady()
	{
		return state == READY;
	}

	public boolean isBusy()
	{
		return state == BUSY;
	}

	public boolean isPaused()
	{
		return state == PAUSED;
	}

	public boolean isDone()
	{
		return state == DONE;
	}
}
