/*
 * Holds six int paging and scrolling values that are set and read one by one; the class does no
 * arithmetic on them and checks no ranges.
 */
package unnamed;

/**
 * Data decoded by CardRecordReader: scrollOffset, pageSize, pageIndex, totalItems, visibleRows, pageCount.
 */
public class Pager {
	private int scrollOffset;
	private int pageSize;
	private int pageIndex;
	private int totalItems;
	private int visibleRows;
	/**
	 * Not derived from totalItems and pageSize: it keeps whatever setPageCount received, so
	 * whoever changes one of them must update the others to keep them consistent.
	 */
	private int pageCount;

	public void setScrollOffset(int scrollOffset) {
		this.scrollOffset = scrollOffset;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getTotalItems() {
		return totalItems;
	}

	public void setTotalItems(int totalItems) {
		this.totalItems = totalItems;
	}

	public int getVisibleRows() {
		return visibleRows;
	}

	public void setVisibleRows(int visibleRows) {
		this.visibleRows = visibleRows;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
}
