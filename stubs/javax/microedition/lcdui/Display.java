package javax.microedition.lcdui;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the MIDP Display class: shows a Canvas as the content of the running CwaActivity.
 */
public class Display {
	private final CwaActivity host;

	private Display(CwaActivity host) {
		this.host = host;
	}

	/**
	 * Ignores m and builds a new Display on every call, where MIDP returns the one Display unique
	 * to each MIDlet.
	 */
	public static Display getDisplay(MIDlet m) {
		return new Display(CwaActivity.getInstance());
	}

	public void setCurrent(Canvas nextDisplayable) {
		if (host != null) {
			host.show(nextDisplayable);
		}
	}
}
