/*
 * Keeps one static current screen. A screen ends itself with finish(next), which its owner reads
 * through isFinished and getNext to switch. A subclass that sets items becomes a menu: the key and
 * pointer handlers move selected and call select, and drawItems lays the items out at the bottom.
 * time adds up the seconds passed to update.
 */
package dormerix.ui;

import dormerix.game.GameManager;
import dormerix.game.KeyEvent;
import dormerix.game.PointerEvent;
import dormerix.game.TextRenderer;
import dormerix.graphics.Renderer;
import dormerix.system.Settings;

/**
 * The base of the screens: the current one, the switch to the next, and the menus' item list.
 */
public abstract class Screen
{
	private static Screen current;
	private boolean finished;
	private Screen next;
	/**
	 * Seconds since this screen object began updating; subclasses use it for timeouts and
	 * animation.
	 */
	protected float time;
	protected String[] items;
	protected int selected;

	public static void setCurrent(Screen screen)
	{
		current = screen;
	}

	public static Screen getCurrent()
	{
		return current;
	}

	public boolean isFinished()
	{
		return finished;
	}

	public Screen getNext()
	{
		return next;
	}

	protected void finish(Screen nextScreen)
	{
		next = nextScreen;
		finished = true;
	}

	public void beginFrame()
	{
	}

	public void tick()
	{
	}

	public void onEnter()
	{
	}

	public void update(float seconds)
	{
		time += seconds;
	}

	public abstract void render();

	protected void select(int item)
	{
	}

	public boolean handleKey(KeyEvent event)
	{
		// A screen without items handles no input and returns false so the input can go elsewhere.
		if (items == null)
			return false;
		// Codes 1 and 6 move the selection and wrap: with 2 items at 0, code 1 gives (0 + 2 - 1) %
		// 2 = 1. A press of 8 or a release of the left soft key picks the selected item.
		if (event.pressed && event.code == 1)
			selected = (selected + items.length - 1) % items.length;
		else if (event.pressed && event.code == 6)
			selected = (selected + 1) % items.length;
		else if ((event.pressed && event.code == 8) || (!event.pressed && event.code == GameManager.softKeyLeft))
			select(selected);
		else
			return false;
		return true;
	}

	public boolean handlePointer(PointerEvent event)
	{
		// Only presses on or below the first item row count.
		if (items == null || !event.pressed || event.y < itemsTop())
			return false;
		// With a line height of 14, rows are 21 pixels; 2 items on a 240 pixel screen start at
		// 177, so y 200 gives row 1 and y 230 gives row 2, which is past the list and ignored.
		int row = (event.y - itemsTop()) / rowHeight();
		if (row >= items.length)
			return false;
		selected = row;
		select(row);
		return true;
	}

	protected static String text(String id)
	{
		// The text comes from the table in the language chosen in Settings.
		return GameManager.gameTexts.getText(Settings.language, id);
	}

	protected static void clear(int rgb)
	{
		Renderer.setColor(rgb);
		Renderer.fillRect(0, 0, GameManager.screenWidth, GameManager.screenHeight);
	}

	/** Rows at the bottom, the selected one between dashes. */
	protected void drawItems()
	{
		for (int i = 0; i < items.length; i++)
			TextRenderer.drawText(i == selected ? "- " + items[i] + " -" : items[i], GameManager.screenWidth / 2, itemsTop() + i * rowHeight(), 17, 0);
	}

	protected int itemsTop()
	{
		// The list is placed with one empty row below its last item.
		return GameManager.screenHeight - (items.length + 1) * rowHeight();
	}

	private static int rowHeight()
	{
		return GameManager.mainFont.getLineHeight() * 3 / 2;
	}
}
