/*
 * Adds a page number, a total and a GridLayout array to ControllerResponse's header, each stored
 * unchanged through its setter.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: page, total, list.
 */
public class PagedListResponse extends ControllerResponse {
	private int page;
	private int total;
	/**
	 * Null until setList runs; returned without copying.
	 */
	private GridLayout[] list;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public GridLayout[] getList() {
		return list;
	}

	public void setList(GridLayout[] list) {
		this.list = list;
	}
}
