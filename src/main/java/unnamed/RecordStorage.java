/*
 * Keeps every record in an in-memory Hashtable keyed by Integer id and mirrors it to one file:
 * open loads the whole file, and each addRecord or setRecord rewrites it from scratch. The file
 * holds nextId, the record count, then each record's id, byte length and bytes, with every int
 * big-endian. Saving nextId is what keeps ids from being reused after the store is reopened.
 */
package unnamed;

import com.app.lszb.LSZBActivity;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A named store of byte records, kept as one file in the application's files directory. Record
 * ids start at 1 and are never reused; every change is written through to the file.
 */
public class RecordStorage {

	private final File file;
	private final Hashtable records = new Hashtable();
	private int nextId = 1;

	private RecordStorage(File file) {
		this.file = file;
	}

	/**
	 * Opens the store of that name; without create, a store that does not exist yet is an error.
	 */
	public static RecordStorage open(String name, boolean create, int authMode, boolean writable) throws IOException {
		RecordStorage store = new RecordStorage(new File(LSZBActivity.dataDir, name + ".rs"));
		if (store.file.exists()) {
			DataInputStream in = new DataInputStream(new FileInputStream(store.file));
			try {
				store.nextId = in.readInt();
				for (int n = in.readInt(); n > 0; n--) {
					int id = in.readInt();
					// A file shorter than its own counts ends in EOFException, and a negative
					// stored length throws NegativeArraySizeException.
					byte[] data = new byte[in.readInt()];
					in.readFully(data);
					store.records.put(new Integer(id), data);
				}
			} finally {
				in.close();
			}
		} else if (!create) {
			throw new FileNotFoundException("no record store " + name);
		} else {
			// A new store is written at once with nextId 1 and no records, so a later open without
			// create finds it.
			store.write();
		}
		return store;
	}

	private void write() throws IOException {
		DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
		try {
			out.writeInt(nextId);
			out.writeInt(records.size());
			// Hashtable order is arbitrary, so records land unsorted; open restores each by its
			// id, so the order does not matter.
			for (Enumeration e = records.keys(); e.hasMoreElements();) {
				Integer id = (Integer) e.nextElement();
				byte[] data = (byte[]) records.get(id);
				out.writeInt(id.intValue());
				out.writeInt(data.length);
				out.write(data);
			}
		} finally {
			out.close();
		}
	}

	/**
	 * The ids of all records, in ascending order; filter, comparator and keepUpdated are not used.
	 */
	public RecordIterator enumerateRecords(Object filter, Object comparator, boolean keepUpdated) {
		Vector ids = new Vector();
		// Scanning 1 to nextId - 1 gives ascending order, at the cost of one lookup per id ever
		// issued rather than per record held.
		for (int id = 1; id < nextId; id++) {
			if (records.containsKey(new Integer(id)))
				ids.addElement(new Integer(id));
		}
		return new RecordIterator(ids);
	}

	public int addRecord(byte[] data, int offset, int length) throws IOException {
		// The id is taken first, so if write throws, that id stays used and the record is already
		// in the map.
		int id = nextId++;
		setRecord(id, data, offset, length);
		return id;
	}

	public void setRecord(int id, byte[] data, int offset, int length) throws IOException {
		// The copy keeps later changes to the caller's array out of the store; a bad offset or
		// length makes arraycopy throw before the map changes.
		byte[] copy = new byte[length];
		System.arraycopy(data, offset, copy, 0, length);
		records.put(new Integer(id), copy);
		write();
	}

	public byte[] getRecord(int id) throws IOException {
		byte[] data = (byte[]) records.get(new Integer(id));
		if (data == null)
			throw new IOException("no record " + id);
		// The stored array itself, not a copy: edits by the caller change the record in memory and
		// reach the file on the next write.
		return data;
	}

	/**
	 * No stream stays open between calls and every change is already on disk, so there is nothing
	 * to release.
	 */
	public void close() {
	}
}
