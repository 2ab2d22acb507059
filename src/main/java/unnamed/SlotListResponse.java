/*
 * Response carrying an array of DialogConfig slots, stored by reference as given.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class SlotListResponse extends ControllerResponse {
	private DialogConfig[] slots;

	public void setSlots(DialogConfig[] slots) {
		this.slots = slots;
	}

	public DialogConfig[] getSlots() {
		return slots;
	}
}
