package javax.microedition.rms;

/** Stand-in for the MIDP RMS exception: no record has that id. */
public class InvalidRecordIDException extends RecordStoreException {
	public InvalidRecordIDException(String message) {
		super(message);
	}
}
