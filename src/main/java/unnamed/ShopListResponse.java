/*
 * A ControllerResponse that adds one array of Profile3 entries, stored and returned as the same
 * array reference.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: shops.
 */
public class ShopListResponse extends ControllerResponse {
	private Profile3[] shops;

	public Profile3[] getShops() {
		return shops;
	}

	public void setShops(Profile3[] shops) {
		this.shops = shops;
	}
}
