/*
 * Response for one page of PlayerStats slots with page and total ints; the values are stored as
 * given and nothing checks the page against the total.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class PageResponse extends ControllerResponse {
	private int page;
	private int total;
	private PlayerStats[] slots;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setSlots(PlayerStats[] slots) {
		this.slots = slots;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public PlayerStats[] getSlots() {
		return slots;
	}
}
