package dormerix.game;

import dormerix.graphics.Renderer;

import java.util.Vector;

/**
 * A font of three by five pixel glyphs, drawn in Renderer's colour with filled squares.
 */
public final class BitmapFont
{
	private static final int COLUMNS = 3;
	private static final int ROWS = 5;
	private final String[] glyphs = new String[128];
	private int pixelSize = 1;

	/** The pixel size, then a line a glyph: the character, a space, an octal digit a row. */
	public void load(String path)
	{
		Vector lines = TextTable.split(TextTable.readResource(path), '\n');
		pixelSize = Integer.parseInt(((String) lines.elementAt(0)).trim());
		for (int i = 1; i < lines.size(); i++)
		{
			String line = (String) lines.elementAt(i);
			if (line.length() >= 2 + ROWS)
				glyphs[line.charAt(0)] = line.substring(2, 2 + ROWS);
		}
	}

	public int getStringWidth(String s)
	{
		// Each character takes three columns and a gap. For example, "DORMERIX" at pixel size 2 is
		// 8 × 4 × 2 = 64.
		return s.length() * (COLUMNS + 1) * pixelSize;
	}

	public int getLineHeight()
	{
		return (ROWS + 2) * pixelSize;
	}

	public void drawString(String s, int x, int y)
	{
		for (int i = 0; i < s.length(); i++)
		{
			char c = Character.toUpperCase(s.charAt(i));
			// Lower case draws with the upper-case glyphs. A character without a glyph leaves a
			// blank cell.
			String glyph = c < glyphs.length ? glyphs[c] : null;
			for (int row = 0; glyph != null && row < ROWS; row++)
			{
				// One octal digit holds a row: bit 4 is the left column and bit 1 the right, so
				// '5' lights both edges.
				int bits = glyph.charAt(row) - '0';
				for (int column = 0; column < COLUMNS; column++)
					if ((bits & (4 >> column)) != 0)
						Renderer.fillRect(x + column * pixelSize, y + row * pixelSize, pixelSize, pixelSize);
			}
			x += (COLUMNS + 1) * pixelSize;
		}
	}
}
