package dormerix.core;

import dormerix.game.KeyEvent;
import dormerix.game.PointerEvent;

/**
 * What GameManager runs while the play is on: loading, a step, a frame and the input no screen took.
 */
public interface Game
{
	int load();

	/**
	 * ms may be 0; MainGame then moves nothing but still checks for a hit.
	 */
	void update(int ms);

	void render();

	void handleKey(KeyEvent event);

	void handlePointer(PointerEvent event);
}
