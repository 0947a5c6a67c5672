/*
 * The base of the tests that boot the real Application in MicroEmulator's headless mode on a 320
 * by 240 display. start passes an optional JAD file for properties and blocks until the first
 * ready frame at width 320. waitFor polls every 10 ms and fails after 10 seconds. press sends a
 * press and then a release straight to the canvas, so the game sees the release as well.
 */
package dormerix;

import static org.junit.Assert.fail;

import dormerix.game.GameCanvas;
import dormerix.game.GameManager;
import dormerix.system.Application;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet in the emulator's headless mode on a landscape phone.
 */
public abstract class PhoneTest
{
	protected static final int UP = -1, DOWN = -2, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

	protected static void start(String jad)
	{
		// The arguments are split on spaces, so a JAD path must contain none.
		Headless.main(("--usesystemclassloader --resizableDevice 320 240 " + (jad == null ? "" : "--propertiesjad " + jad + " ") + "dormerix.system.Application").split(" "));
		waitFor("the first frame", () -> GameManager.isSystemReady() && GameManager.screenWidth == 320);
	}

	protected static void waitFor(String what, BooleanSupplier condition)
	{
		// The condition is checked before each 10 ms pause, so a condition that already holds
		// returns at once.
		for (long end = System.currentTimeMillis() + 10000L; !condition.getAsBoolean(); LockSupport.parkNanos(10000000L))
			if (System.currentTimeMillis() > end)
				fail("waited in vain for " + what);
	}

	protected static DisplayAccess display()
	{
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	protected static void press(int key)
	{
		((GameCanvas) Application.canvas).keyPressed(key);
		((GameCanvas) Application.canvas).keyReleased(key);
	}
}
