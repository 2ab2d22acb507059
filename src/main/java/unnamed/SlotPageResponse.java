/*
 * Response for one page of Player slots with page and total ints, stored as given without any
 * check between them.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class SlotPageResponse extends ControllerResponse {
	private int page;
	private int total;
	private Player[] slots;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setSlots(Player[] slots) {
		this.slots = slots;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public Player[] getSlots() {
		return slots;
	}
}
