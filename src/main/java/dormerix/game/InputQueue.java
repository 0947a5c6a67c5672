/*
 * Two static first-in-first-out queues, one of key events and one of pointer events. addKey and
 * addPointer append at the tail. The poll methods read the head and remove it only when asked, so
 * a caller can peek at the next event and drop it later with removeKeyEvent or removePointerEvent.
 * The clear methods drop everything still pending.
 */
package dormerix.game;

import java.util.Vector;

/**
 * Carries key and pointer events from the UI thread to the frame thread, oldest first; only the
 * frame thread takes them off.
 */
public final class InputQueue
{
	private static final Vector keyEvents = new Vector();
	private static final Vector pointerEvents = new Vector();

	public static synchronized void addKey(int code, boolean pressed)
	{
		keyEvents.addElement(new KeyEvent(code, pressed));
	}

	public static synchronized void addPointer(int x, int y, boolean pressed)
	{
		pointerEvents.addElement(new PointerEvent(x, y, pressed));
	}

	public static KeyEvent pollKeyEvent(boolean remove)
	{
		return (KeyEvent) poll(keyEvents, remove);
	}

	public static PointerEvent pollPointerEvent(boolean remove)
	{
		return (PointerEvent) poll(pointerEvents, remove);
	}

	public static void removeKeyEvent()
	{
		poll(keyEvents, true);
	}

	public static void removePointerEvent()
	{
		poll(pointerEvents, true);
	}

	public static void clearKeyEvents()
	{
		keyEvents.removeAllElements();
	}

	public static void clearPointerEvents()
	{
		pointerEvents.removeAllElements();
	}

	/**
	 * An empty queue gives null rather than throwing, so a caller can loop until null; with remove
	 * false the head stays for the next call.
	 */
	private static Object poll(Vector queue, boolean remove)
	{
		if (queue.isEmpty())
			return null;
		Object event = queue.firstElement();
		if (remove)
			queue.removeElementAt(0);
		return event;
	}
}
