package javax.microedition.media;

/** Stand-in for the MMAPI MediaException: media could not be opened or played. */
public class MediaException extends Exception {
	public MediaException(String reason) {
		super(reason);
	}
}
