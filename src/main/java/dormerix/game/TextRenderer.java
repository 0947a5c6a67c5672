package dormerix.game;

import dormerix.graphics.Renderer;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Wraps texts to a width and draws them in white, placed by the MIDP anchor bits.
 */
public final class TextRenderer
{
	/** Packs the words greedily into lines no wider than width less a margin on both sides. */
	public static Vector wrapText(String text, int margin, int width, int font)
	{
		BitmapFont bitmapFont = GameManager.getFont(font);
		Vector words = TextTable.split(text, ' ');
		Vector lines = new Vector();
		String line = "";
		for (int i = 0; i < words.size(); i++)
		{
			String word = (String) words.elementAt(i);
			String longer = line.length() == 0 ? word : line + " " + word;
			// A word is never split: one wider than the limit stands alone on its line. For
			// example, 136 less 2 × 8 leaves 120, which breaks "TURN THE PHONE SIDEWAYS" after
			// PHONE.
			if (line.length() > 0 && bitmapFont.getStringWidth(longer) > width - 2 * margin)
			{
				lines.addElement(line);
				longer = word;
			}
			line = longer;
		}
		// The last line is always added, so empty text gives one empty line.
		lines.addElement(line);
		return lines;
	}

	public static void drawText(String text, int x, int y, int anchor, int font)
	{
		BitmapFont bitmapFont = GameManager.getFont(font);
		if ((anchor & Graphics.HCENTER) != 0)
			x -= bitmapFont.getStringWidth(text) / 2;
		else if ((anchor & Graphics.RIGHT) != 0)
			x -= bitmapFont.getStringWidth(text);
		if ((anchor & Graphics.VCENTER) != 0)
			y -= bitmapFont.getLineHeight() / 2;
		else if ((anchor & Graphics.BOTTOM) != 0)
			y -= bitmapFont.getLineHeight();
		// Text is always white, whatever colour the caller set.
		Renderer.setColor(0xffffff);
		bitmapFont.drawString(text, x, y);
	}
}
