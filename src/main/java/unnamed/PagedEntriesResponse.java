/*
 * Adds a page of Mission2 entries and three paging ints to the header that ControllerResponse
 * carries; each value is stored as given through its setter and stays 0 or null until then.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: page, pageSize, total, entries.
 */
public class PagedEntriesResponse extends ControllerResponse {
	private int page;
	private int pageSize;
	private int total;
	/**
	 * Kept by reference, so the getter returns the same array the setter received.
	 */
	private Mission2[] entries;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public Mission2[] getEntries() {
		return entries;
	}

	public void setEntries(Mission2[] entries) {
		this.entries = entries;
	}
}
