/*
 * Adds one Roster to the reply, stored and returned as the same reference.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: detail.
 */
public class DetailResponse extends ControllerResponse {
	private Roster detail;

	public Roster getDetail() {
		return detail;
	}

	public void setDetail(Roster detail) {
		this.detail = detail;
	}
}
