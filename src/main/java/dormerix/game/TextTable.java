package dormerix.game;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The game's texts in one language, from a table with a line a text id and a column a language.
 */
public final class TextTable
{
	private final Hashtable texts = new Hashtable();

	public static TextTable load(String path, int language)
	{
		TextTable table = new TextTable();
		Vector lines = split(readResource(path), '\n');
		for (int i = 0; i < lines.size(); i++)
		{
			Vector cells = split((String) lines.elementAt(i), '\t');
			// Cell 0 is the id and cell language + 1 the text. Shorter rows are skipped, and a
			// repeated id keeps its last text.
			if (cells.size() > language + 1)
				table.texts.put(cells.elementAt(0), cells.elementAt(language + 1));
		}
		return table;
	}

	/** The text in the language the table was loaded in. */
	public String getText(int language, String id)
	{
		return (String) texts.get(id);
	}

	/**
	 * Empty parts are kept: "a,,b" gives three parts, and a trailing separator gives an empty last
	 * part.
	 */
	static Vector split(String s, char separator)
	{
		Vector parts = new Vector();
		int start = 0;
		for (int end = s.indexOf(separator); end >= 0; end = s.indexOf(separator, start))
		{
			parts.addElement(s.substring(start, end));
			start = end + 1;
		}
		parts.addElement(s.substring(start));
		return parts;
	}

	static String readResource(String path)
	{
		try
		{
			InputStream in = TextTable.class.getResourceAsStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (int b = in.read(); b >= 0; b = in.read())
				out.write(b);
			in.close();
			// The bytes are decoded as UTF-8. A read error becomes a RuntimeException naming the
			// path.
			return new String(out.toByteArray(), "UTF-8");
		} catch (IOException e)
		{
			throw new RuntimeException(path + ": " + e);
		}
	}
}
