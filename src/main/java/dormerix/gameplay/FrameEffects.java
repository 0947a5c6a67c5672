/*
 * shake sets how many frames to shake. Each update while frames remain counts one down and moves
 * Viewport by a random -2 to 2 on each axis, since nextInt(5) gives 0 to 4; at zero it puts the
 * offset back to 0, 0.
 */
package dormerix.gameplay;

import dormerix.game.GameManager;
import dormerix.graphics.Viewport;

/**
 * Shakes the picture for a number of frames.
 */
public final class FrameEffects
{
	private static int shakeFrames;

	public static void shake(int frames)
	{
		shakeFrames = frames;
	}

	public static void update()
	{
		if (shakeFrames > 0)
		{
			shakeFrames--;
			Viewport.setOffset(GameManager.random.nextInt(5) - 2, GameManager.random.nextInt(5) - 2);
		} else
			Viewport.setOffset(0, 0);
	}
}
