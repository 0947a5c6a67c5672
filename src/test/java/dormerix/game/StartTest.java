/*
 * Boots without a JAD, so no locale property is set, and keeps the first screen shown. All the
 * tests then share that one running MIDlet.
 */
package dormerix.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.PhoneTest;
import dormerix.screens.LanguageScreen;
import dormerix.screens.SoundPromptScreen;
import dormerix.system.Settings;
import dormerix.ui.Screen;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * A start without the locale property: the language list, then the texts of the one picked.
 */
public class StartTest extends PhoneTest
{
	private static Screen first;

	@BeforeClass
	public static void startWithoutLocale()
	{
		start(null);
		first = Screen.getCurrent();
	}

	@Test
	public void startLoadsEverythingAndAsksForTheLanguage()
	{
		// Without a locale the language list comes first, and the left soft key keeps -6.
		assertTrue(first instanceof LanguageScreen && GameManager.softKeyLeft == -6);
		// Eight glyphs each 3 + 1 columns wide give 8 * 4 * 2 = 64, so the main font draws at a
		// pixel size of 2.
		assertEquals(64, GameManager.mainFont.getStringWidth("DORMERIX"));
	}

	@Test
	public void theLanguagePickedGivesItsTexts()
	{
		// Two downs move the selection from ENGLISH to DEUTSCH, index 2.
		press(DOWN);
		press(DOWN);
		press(FIRE);
		waitFor("the sound prompt", () -> Screen.getCurrent() instanceof SoundPromptScreen);
		assertEquals(2, Settings.language);
		assertEquals("JA", GameManager.gameTexts.getText(2, "TID_YES"));
	}

	@Test
	public void wrappedLinesKeepWithinTheWidth()
	{
		// At 8 pixels a character the line may hold 136 - 2 * 8 = 120 pixels. "TURN THE PHONE" is
		// 112, adding " SIDEWAYS" would reach 184, and "SIDEWAYS TO PLAY" would be 128, so each of
		// those breaks the line.
		assertEquals("[TURN THE PHONE, SIDEWAYS TO, PLAY]", TextRenderer.wrapText("TURN THE PHONE SIDEWAYS TO PLAY", 8, 136, 0).toString());
	}

	@Test
	public void theOverlayCountsTheFrameRate()
	{
		// More than 10 frames a second shows the frame thread is running.
		waitFor("a frame rate", () -> GameManager.fps > 10);
	}
}
