/*
 * Adds two ints and a Token array to ControllerResponse's header; the array is null until
 * setMembers runs and is returned without copying.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: round, slot, members.
 */
public class RankedTeamResponse extends ControllerResponse {
	private int round;
	private int slot;
	private Token[] members;

	public void setRound(int round) {
		this.round = round;
	}

	public void setSlot(int slot) {
		this.slot = slot;
	}

	public Token[] getMembers() {
		return members;
	}

	public void setMembers(Token[] members) {
		this.members = members;
	}
}
