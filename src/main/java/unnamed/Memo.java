/*
 * Holds a decoded count with two texts; the strings stay null and count stays 0 until their
 * setters run.
 */
package unnamed;

/**
 * Data decoded by LabelReader: count, name, note.
 */
public class Memo {
	private int count;
	private String name;
	private String note;

	public void setCount(int count) {
		this.count = count;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
