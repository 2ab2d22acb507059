/*
 * Adds a page of Job offers and three paging ints to ControllerResponse's header; total is stored
 * as set, not counted from offers.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: page, pageSize, total, offers.
 */
public class PagedOffersResponse extends ControllerResponse {
	private int page;
	private int pageSize;
	private int total;
	/**
	 * Null until setOffers runs and returned by reference, so edits to the array show through.
	 */
	private Job[] offers;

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

	public Job[] getOffers() {
		return offers;
	}

	public void setOffers(Job[] offers) {
		this.offers = offers;
	}
}
