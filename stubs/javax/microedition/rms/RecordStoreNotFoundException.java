package javax.microedition.rms;

/** Stand-in for the MIDP RMS exception: the named record store does not exist. */
public class RecordStoreNotFoundException extends RecordStoreException {
	public RecordStoreNotFoundException(String message) {
		super(message);
	}
}
