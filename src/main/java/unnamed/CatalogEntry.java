/*
 * A plain record of two strings and two ints, each set through a setter; the strings start null
 * and the ints start at 0 until they are set.
 */
package unnamed;

/**
 * Data decoded by MessageRecordReader: description, sortKey, name, pageNumber.
 */
public class CatalogEntry {
	private String description;
	private int sortKey;
	private String name;
	private int pageNumber;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setSortKey(int sortKey) {
		this.sortKey = sortKey;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}
}
