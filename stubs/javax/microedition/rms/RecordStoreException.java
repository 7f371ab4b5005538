package javax.microedition.rms;

/** Stand-in for the MIDP RMS exception: a record store operation failed. */
public class RecordStoreException extends Exception {
	public RecordStoreException(String message) {
		super(message);
	}
}
