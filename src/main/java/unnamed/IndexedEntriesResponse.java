/*
 * Adds an index, a count and an entries array to the common reply header, each stored exactly as
 * given.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: index, count, entries.
 */
public class IndexedEntriesResponse extends ControllerResponse {
	private int index;
	/**
	 * count is its own field, not derived from entries.length, so the two can differ; code that
	 * pairs them must compare them.
	 */
	private int count;
	private Envelope[] entries;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public Envelope[] getEntries() {
		return entries;
	}

	public void setEntries(Envelope[] entries) {
		this.entries = entries;
	}
}
