package javax.microedition.media;

import java.io.IOException;

/**
 * Stand-in for the MMAPI Manager: players for sound files in the app's assets.
 */
public final class Manager {
	private Manager() {
	}

	/**
	 * Ignores protocol and always returns these two types, where MMAPI lists the types for the
	 * protocol it is given.
	 */
	public static String[] getSupportedContentTypes(String protocol) {
		return new String[] { "audio/midi", "audio/x-wav" };
	}

	/** This port's form: a resource path ("/sound/0.mid") and its MIME type. */
	public static Player createPlayer(String path, String type) throws IOException, MediaException {
		return new Player(path);
	}
}
