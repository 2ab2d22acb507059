/*
 * Adds one Notice array to the ControllerResponse reply; the same array reference is stored and
 * returned, and it is null until set.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: banners.
 */
public class BannersResponse extends ControllerResponse {
	private Notice[] banners;

	public Notice[] getBanners() {
		return banners;
	}

	public void setBanners(Notice[] banners) {
		this.banners = banners;
	}
}
