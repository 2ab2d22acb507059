/*
 * Pairs an int id with an array of ProduceRecord batches and a looping flag.
 */
package unnamed;

/**
 * A barracks production queue: the building id (cursor) and its batches, the first one in
 * production.
 */
public class Animation {
	private int cursor;
	private boolean looping;
	/**
	 * The setter keeps the caller's array itself, so changing an element later also changes what
	 * getEntries returns; it is null until set.
	 */
	private ProduceRecord[] entries;

	public int getCursor() {
		return cursor;
	}

	public void setCursor(int cursor) {
		this.cursor = cursor;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}

	public ProduceRecord[] getEntries() {
		return entries;
	}

	public void setEntries(ProduceRecord[] entries) {
		this.entries = entries;
	}
}
