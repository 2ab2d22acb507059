/*
 * Adds a page number, a slot and a Quest array to ControllerResponse's header; the array is null
 * until setTeams runs and is returned without copying.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: page, slot, teams.
 */
public class RoundTeamsResponse extends ControllerResponse {
	private int page;
	private int slot;
	private Quest[] teams;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getSlot() {
		return slot;
	}

	public void setSlot(int slot) {
		this.slot = slot;
	}

	public Quest[] getTeams() {
		return teams;
	}

	public void setTeams(Quest[] teams) {
		this.teams = teams;
	}
}
