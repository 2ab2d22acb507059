/*
 * Adds one Battle to ControllerResponse's header; getItem returns null until setItem runs.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: item.
 */
public class PrimaryItemResponse extends ControllerResponse {
	private Battle item;

	public Battle getItem() {
		return item;
	}

	public void setItem(Battle item) {
		this.item = item;
	}
}
