package javax.microedition.midlet;

import javax.microedition.lcdui.CwaActivity;

/**
 * Stand-in for the MIDP MIDlet class. CwaActivity builds the MIDlet and drives its lifecycle, so the
 * lifecycle methods are public here (MIDP has them protected).
 */
public abstract class MIDlet {
	private final CwaActivity host = CwaActivity.getInstance();

	protected MIDlet() {
	}

	/**
	 * Declares no MIDletStateChangeException, which MIDP's startApp and destroyApp may throw.
	 */
	public abstract void startApp();

	public abstract void pauseApp();

	public abstract void destroyApp(boolean unconditional);

	/** Ends the application: the host activity finishes. Safe from any thread, and more than once. */
	public final void notifyDestroyed() {
		if (host != null) {
			host.notifyMidletDestroyed();
		}
	}

	/** An attribute of the application descriptor (the asset midlet.jad), or null. */
	public final String getAppProperty(String key) {
		return host == null ? null : host.getAppProperty(key);
	}
}
