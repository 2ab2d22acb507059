/*
 * Adds a page of Slider products and three paging ints to ControllerResponse's header; each value
 * passes through its setter unchanged.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: page, pageSize, total, products.
 */
public class PagedProductsResponse extends ControllerResponse {
	private int page;
	private int pageSize;
	private int total;
	/**
	 * Null until setProducts runs; the getter hands back the very array that was set, not a copy.
	 */
	private Slider[] products;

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

	public Slider[] getProducts() {
		return products;
	}

	public void setProducts(Slider[] products) {
		this.products = products;
	}
}
