/*
 * Adds a Job array to the common reply header, stored by reference through setOffers.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: offers.
 */
public class OffersResponse extends ControllerResponse {
	private Job[] offers;

	public void setOffers(Job[] offers) {
		this.offers = offers;
	}
}
