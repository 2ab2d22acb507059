/*
 * Adds one Standing array to the reply; setChallenges keeps the array reference itself, and
 * getChallenges returns null until it is set.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: challenges.
 */
public class ChallengesResponse extends ControllerResponse {
	private Standing[] challenges;

	public Standing[] getChallenges() {
		return challenges;
	}

	public void setChallenges(Standing[] challenges) {
		this.challenges = challenges;
	}
}
