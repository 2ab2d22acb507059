/*
 * A ControllerResponse that adds one Quest, stored and returned by reference.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: team.
 */
public class TeamResponse extends ControllerResponse {
	private Quest team;

	public Quest getTeam() {
		return team;
	}

	public void setTeam(Quest team) {
		this.team = team;
	}
}
