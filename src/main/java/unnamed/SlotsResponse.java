/*
 * A ControllerResponse holding a Guild array that can be set but not read back through this class.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: slots.
 */
public class SlotsResponse extends ControllerResponse {
	private Guild[] slots;

	public void setSlots(Guild[] slots) {
		this.slots = slots;
	}
}
