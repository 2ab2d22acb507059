/*
 * Forward-only cursor over a Vector of Integer ids; hasNext and nextRecordId share one index that
 * starts at 0 and only moves ahead.
 */
package unnamed;

import java.util.Vector;

/**
 * Walks the record ids of a RecordStorage as they were when the iterator was made.
 */
public class RecordIterator {

	private final Vector ids;
	private int index;

	RecordIterator(Vector ids) {
		this.ids = ids;
	}

	public boolean hasNext() {
		return index < ids.size();
	}

	public int nextRecordId() {
		// Past the end, Vector.elementAt throws ArrayIndexOutOfBoundsException, so check hasNext
		// first.
		return ((Integer) ids.elementAt(index++)).intValue();
	}
}
