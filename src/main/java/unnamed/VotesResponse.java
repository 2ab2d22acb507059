/*
 * Response type that adds a Mission array to the ControllerResponse fields, keeping the array
 * reference it is given.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: votes.
 */
public class VotesResponse extends ControllerResponse {
	private Mission[] votes;

	public Mission[] getVotes() {
		return votes;
	}

	public void setVotes(Mission[] votes) {
		this.votes = votes;
	}
}
