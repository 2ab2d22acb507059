/*
 * Adds one Summary array to the ControllerResponse reply, stored by reference through its setter.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: badges.
 */
public class BadgesResponse extends ControllerResponse {
	private Summary[] badges;

	public void setBadges(Summary[] badges) {
		this.badges = badges;
	}
}
