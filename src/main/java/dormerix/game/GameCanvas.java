/*
 * Turns raw key and pointer callbacks from the base canvas into logical entries on InputQueue,
 * which GameManager.runFrame later drains. The constructor copies the canvas size into GameManager
 * and points the Renderer at the canvas's buffer graphics. Key presses and releases map two raw
 * codes each onto the logical codes 1, 2, 5, 6 and 8. While GameManager.inputBlocked is set, all
 * key input is dropped, and pointer events are queued only in landscape.
 */
package dormerix.game;

import dormerix.graphics.Renderer;
import dormerix.system.BaseCanvas;

public final class GameCanvas extends BaseCanvas
{
	public GameCanvas()
	{
		// Setting these before the first frame gives GameManager a size to work with; runFrame
		// re-reads the real canvas size on every frame anyway.
		GameManager.screenHeight = super.getScreenHeight();
		GameManager.screenWidth = super.getScreenWidth();
		// Drawing through Renderer lands in the canvas's buffer graphics rather than directly on
		// screen.
		Renderer.setGraphics(super.getBufferGraphics());
	}

	/**
	 * Each raw code and its letter alias queue the same logical code as a press. Only left and
	 * right also set the base canvas's direction flags, and unlisted codes queue nothing.
	 */
	public final void keyPressed(int keycode)
	{
		System.out.println("keyPressed:" + keycode);
		if (GameManager.inputBlocked)
			return;
		switch (keycode)
		{
		default:
			return;

		case -5:
		case 103: // 'g'
			InputQueue.addKey(8, true);
			return;

		case -1:
		case 116: // 't'
			InputQueue.addKey(1, true);
			return;

		case -3:
		case 102: // 'f'
			InputQueue.addKey(2, true);
			super.leftPressed = true;
			return;

		case -4:
		case 104: // 'h'
			InputQueue.addKey(5, true);
			super.rightPressed = true;
			return;

		case -2:
		case 98: // 'b'
			InputQueue.addKey(6, true);
			return;
		}
	}

	/**
	 * Two paths: soft keys return early through the first branch, while every other key first
	 * clears all four direction flags and then queues a logical release.
	 */
	public final void keyReleased(int keycode)
	{
		if (GameManager.inputBlocked)
			return;
		if (keycode == GameManager.softKeyLeft || keycode == GameManager.softKeyRight)
		{
			System.out.println("pressed:" + keycode);
			// Soft-key releases are queued only when isPortrait() is false, which means the width
			// is not less than the height.
			if (!GameManager.isPortrait())
			{
				System.out.println("IsLandscape");
				if ((keycode != GameManager.softKeyLeft) && (keycode != GameManager.softKeyRight))
				{
					if (keycode == 50)
					{
						InputQueue.addKey(1, false);
						upPressed = false;
						return;
					}
					if (keycode == 56)
					{
						InputQueue.addKey(6, false);
						downPressed = false;
						return;
					}
					if (keycode == 52)
					{
						InputQueue.addKey(2, false);
						leftPressed = false;
						return;
					}
					if (keycode == 54)
					{
						InputQueue.addKey(5, false);
						rightPressed = false;
						return;
					}
					if (keycode == 53)
					{
						InputQueue.addKey(8, false);
						return;
					}
					if (getGameAction(keycode) == 1)
					{
						InputQueue.addKey(1, false);
						upPressed = false;
						return;
					}
					if (getGameAction(keycode) == 6)
					{
						InputQueue.addKey(6, false);
						downPressed = false;
						return;
					}
					if (getGameAction(keycode) == 2)
					{
						InputQueue.addKey(2, false);
						leftPressed = false;
						return;
					}
					if (getGameAction(keycode) == 5)
					{
						InputQueue.addKey(5, false);
						rightPressed = false;
						return;
					}
					if (getGameAction(keycode) == 8)
					{
						InputQueue.addKey(8, false);
						return;
					}
				} else
				{
					System.out.println("SoftButton");
				}
				// For a soft key released in landscape, the raw soft-key code itself is queued, so
				// screens receive that value rather than a logical code.
				InputQueue.addKey(keycode, false);
			}
			return;
		}
		// All four flags are cleared on any non-soft release, so releasing one key also drops a
		// still-held other direction.
		leftPressed = false;
		rightPressed = false;
		upPressed = false;
		downPressed = false;
		switch (keycode)
		{
		case -4:
		case 104: // 'h'
			InputQueue.addKey(5, false);
			rightPressed = false;
			return;

		case -3:
		case 102: // 'f'
			InputQueue.addKey(2, false);
			leftPressed = false;
			return;

		case -2:
		case 98: // 'b'
			InputQueue.addKey(6, false);
			return;

		case -1:
		case 116: // 't'
			InputQueue.addKey(1, false);
			return;

		case -5:
		case 103: // 'g'
			InputQueue.addKey(8, false);
			break;
		}
	}

	/**
	 * Presses and releases both go through the same isPortrait check, so a gesture that starts in
	 * landscape and ends in portrait queues a press with no matching release.
	 */
	protected final void pointerPressed(int x, int y)
	{
		if (!GameManager.isPortrait())
			InputQueue.addPointer(x, y, true);
	}

	protected final void pointerDragged(int i, int j)
	{
	}

	protected final void pointerReleased(int x, int y)
	{
		if (!GameManager.isPortrait())
			InputQueue.addPointer(x, y, false);
	}
}
