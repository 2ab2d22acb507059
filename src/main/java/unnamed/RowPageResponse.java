/*
 * Response for one page of Summary rows with page and total ints, all stored as given with no
 * check between them.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class RowPageResponse extends ControllerResponse {
	private int page;
	private int total;
	private Summary[] rows;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setRows(Summary[] rows) {
		this.rows = rows;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public Summary[] getRows() {
		return rows;
	}
}
