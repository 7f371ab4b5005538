/*
 * Builds the game canvas, sets it to full screen and shows it as soon as the MIDlet is
 * constructed; on destroy it stops the game first, then reports destruction.
 */
package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class GameMIDlet extends MIDlet
{
	GameCanvas canvas;

	public GameMIDlet()
	{
		canvas = new GameCanvas(this);
		canvas.setFullScreenMode(true);
		Display.getDisplay(this).setCurrent(canvas);
	}

	@Override
	public void startApp()
	{
	}

	@Override
	public void pauseApp()
	{
	}

	@Override
	public void destroyApp(boolean unconditional)
	{
		if (canvas != null)
		{
			canvas.gameStop();
		}
		notifyDestroyed();
	}
}
