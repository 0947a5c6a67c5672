/*
 * The sound prompt takes a title, a text, a background colour and a strip of animation frames. The
 * text is wrapped once in the constructor and the image is loaded there. render draws the title,
 * the wrapped lines, the current frame under them and then the yes and no items. Picking an item
 * sets musicEnabled, with yes as the first item, and moves on to the logo.
 */
package dormerix.screens;

import dormerix.game.GameManager;
import dormerix.game.TextRenderer;
import dormerix.graphics.Renderer;
import dormerix.system.Settings;
import dormerix.ui.Screen;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Asks whether the music plays, over an animation of frames laid side by side in one image.
 */
public final class SoundPromptScreen extends Screen
{
	private final String title;
	private final Vector lines;
	private final int background;
	private final Image animation;
	private final int frames;
	private final long frameTime;

	public SoundPromptScreen(String title, String text, int background, String animation, int frames, long frameTime)
	{
		this.title = title;
		// The line height serves as the margin on each side, so lines keep within the screen width
		// less two line heights.
		lines = TextRenderer.wrapText(text, GameManager.mainFont.getLineHeight(), GameManager.screenWidth, 0);
		this.background = background;
		this.frames = frames;
		this.frameTime = frameTime;
		try
		{
			// The name is given without extension; a missing or unreadable image becomes a
			// RuntimeException naming it.
			this.animation = Image.createImage(animation + ".png");
		} catch (IOException e)
		{
			throw new RuntimeException(animation + ": " + e);
		}
		items = new String[] {text("TID_YES"), text("TID_NO")};
	}

	protected void select(int item)
	{
		Settings.musicEnabled = item == 0;
		GameManager.showLogo();
	}

	public void render()
	{
		int lineHeight = GameManager.mainFont.getLineHeight();
		clear(background);
		TextRenderer.drawText(title, GameManager.screenWidth / 2, lineHeight, 17, 0);
		for (int i = 0; i < lines.size(); i++)
			TextRenderer.drawText((String) lines.elementAt(i), GameManager.screenWidth / 2, (3 + i) * lineHeight, 17, 0);
		// The frames lie side by side with equal widths: a 64 pixel wide strip of 4 frames gives
		// 16 pixel frames.
		int width = animation.getWidth() / frames;
		// time counts seconds since the screen began: at 0.25 s with a frameTime of 100 ms this
		// gives 250 / 100 = 2, taken modulo frames so the animation loops.
		int frame = (int) (time * 1000F / frameTime) % frames;
		// The last text line sits at row 2 + lines.size(), so the frame starts two rows lower with
		// one blank row between.
		Renderer.drawRegion(animation, frame * width, 0, width, animation.getHeight(), (GameManager.screenWidth - width) / 2, (4 + lines.size()) * lineHeight);
		drawItems();
	}
}
