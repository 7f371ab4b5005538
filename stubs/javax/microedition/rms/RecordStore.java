package javax.microedition.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import javax.microedition.lcdui.CwaActivity;

/**
 * Stand-in for the MIDP RecordStore: one file per store under the app's files dir (rms/NAME), rewritten
 * on every change so that records survive the app being killed. Record ids run 1, 2, 3...
 */
public class RecordStore {
	private final File file;
	private final Map<Integer, byte[]> records = new TreeMap<>();
	private int nextId = 1;
	private boolean open = true;

	private RecordStore(File file) {
		this.file = file;
	}

	public static RecordStore openRecordStore(String recordStoreName, boolean createIfNecessary) throws RecordStoreException {
		CwaActivity activity = CwaActivity.getInstance();
		if (activity == null) {
			throw new RecordStoreException("no running activity");
		}
		// Each call builds its own instance with its own open flag and leaves the name unchecked,
		// where MIDP checks the name and hands back the store already open.
		RecordStore store = new RecordStore(new File(new File(activity.getFilesDir(), "rms"), recordStoreName));
		if (store.file.exists()) {
			store.load();
		} else if (createIfNecessary) {
			store.save();
		} else {
			throw new RecordStoreNotFoundException(recordStoreName);
		}
		return store;
	}

	public int addRecord(byte[] data, int offset, int numBytes) throws RecordStoreException {
		checkOpen();
		int id = nextId++;
		// data must not be null here, although MIDP accepts null for a zero-length record.
		records.put(id, Arrays.copyOfRange(data, offset, offset + numBytes));
		save();
		return id;
	}

	public void setRecord(int recordId, byte[] newData, int offset, int numBytes) throws RecordStoreException {
		checkRecord(recordId);
		records.put(recordId, Arrays.copyOfRange(newData, offset, offset + numBytes));
		save();
	}

	public byte[] getRecord(int recordId) throws RecordStoreException {
		// A record stored with no bytes comes back as an empty array, where MIDP returns null.
		return checkRecord(recordId).clone();
	}

	public int getNumRecords() throws RecordStoreException {
		checkOpen();
		return records.size();
	}

	public void closeRecordStore() throws RecordStoreException {
		checkOpen();
		open = false;
	}

	private void checkOpen() throws RecordStoreException {
		if (!open) {
			throw new RecordStoreException("record store is closed");
		}
	}

	private byte[] checkRecord(int recordId) throws RecordStoreException {
		checkOpen();
		byte[] r = records.get(recordId);
		if (r == null) {
			throw new InvalidRecordIDException("no record " + recordId);
		}
		return r;
	}

	/** File layout: next id, record count, then (id, length, bytes) per record, all big-endian. */
	private void load() throws RecordStoreException {
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			nextId = in.readInt();
			for (int n = in.readInt(); n > 0; n--) {
				int id = in.readInt();
				byte[] r = new byte[in.readInt()];
				in.readFully(r);
				records.put(id, r);
			}
		} catch (IOException e) {
			throw new RecordStoreException("cannot read " + file + ": " + e);
		}
	}

	/** Writes a temporary file and renames it over the store, so a crash never leaves half a store. */
	private void save() throws RecordStoreException {
		File tmp = new File(file.getPath() + ".tmp");
		file.getParentFile().mkdirs();
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(tmp))) {
			out.writeInt(nextId);
			out.writeInt(records.size());
			for (Map.Entry<Integer, byte[]> e : records.entrySet()) {
				out.writeInt(e.getKey());
				out.writeInt(e.getValue().length);
				out.write(e.getValue());
			}
		} catch (IOException e) {
			throw new RecordStoreException("cannot write " + file + ": " + e);
		}
		if (!tmp.renameTo(file)) {
			throw new RecordStoreException("cannot replace " + file);
		}
	}
}
