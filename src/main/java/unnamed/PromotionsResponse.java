/*
 * Adds one Chat array to ControllerResponse's header; it is null until set and returned without
 * copying.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: promotions.
 */
public class PromotionsResponse extends ControllerResponse {
	private Chat[] promotions;

	public Chat[] getPromotions() {
		return promotions;
	}

	public void setPromotions(Chat[] promotions) {
		this.promotions = promotions;
	}
}
