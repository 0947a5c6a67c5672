/*
 * Static drawing calls that all go to the one Graphics given to setGraphics, so that must run
 * before anything is drawn. fillRect and drawRegion add the Viewport offset, so a shake moves
 * every shape; setClip takes its coordinates as given. flush asks the canvas to repaint and waits
 * in serviceRepaints until paint has copied the buffer to the screen.
 */
package dormerix.graphics;

import dormerix.system.Application;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Draws on the canvas's off-screen buffer, moved by the Viewport offset, and shows it.
 */
public final class Renderer
{
	private static Graphics graphics;

	public static void setGraphics(Graphics g)
	{
		graphics = g;
	}

	public static void setColor(int rgb)
	{
		graphics.setColor(rgb);
	}

	public static void setClip(int x, int y, int w, int h)
	{
		graphics.setClip(x, y, w, h);
	}

	public static void fillRect(int x, int y, int w, int h)
	{
		graphics.fillRect(x + Viewport.x, y + Viewport.y, w, h);
	}

	public static void drawRegion(Image image, int sx, int sy, int w, int h, int x, int y)
	{
		graphics.drawRegion(image, sx, sy, w, h, Sprite.TRANS_NONE, x + Viewport.x, y + Viewport.y, Graphics.TOP | Graphics.LEFT);
	}

	public static void flush()
	{
		Application.canvas.repaint();
		Application.canvas.serviceRepaints();
	}
}
