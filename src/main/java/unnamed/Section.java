/*
 * Holds a chapter's two ints, three strings and a nested Grid, each stored as given; the Grid is
 * held by reference, so changes made through getGrid affect this Section.
 */
package unnamed;

/**
 * A practise chapter: its id (index), title, level grid, unit name (note) and stage name (hint).
 */
public class Section {
	/**
	 * Independent of every other field; setting it changes nothing else here.
	 */
	private int count;
	private String title;
	private Grid grid;
	private int index;
	private String note;
	private String hint;

	public void setCount(int count) {
		this.count = count;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Grid getGrid() {
		return grid;
	}

	public void setGrid(Grid grid) {
		this.grid = grid;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}
}
