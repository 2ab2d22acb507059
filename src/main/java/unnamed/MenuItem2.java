/*
 * Holds a decoded label with sortOrder and index as two separate ints; nothing ties them together,
 * so ordering by one need not match the other.
 */
package unnamed;

/**
 * Data decoded by PlayerRecordReader: label, sortOrder, index.
 */
public class MenuItem2 {
	private String label;
	private int sortOrder;
	private int index;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}
}
