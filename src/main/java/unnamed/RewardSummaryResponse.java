/*
 * Adds a leader, two ints, a Vector3 array and a Profile3 array to ControllerResponse's header.
 * The leader is a separate reference, so nothing here ensures it also appears among members, and
 * count and total are not derived from array lengths.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: leader, count, total, rewards, members.
 */
public class RewardSummaryResponse extends ControllerResponse {
	private Profile3 leader;
	private int count;
	private int total;
	private Vector3[] rewards;
	private Profile3[] members;

	public Profile3 getLeader() {
		return leader;
	}

	public void setLeader(Profile3 leader) {
		this.leader = leader;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public Vector3[] getRewards() {
		return rewards;
	}

	public void setRewards(Vector3[] rewards) {
		this.rewards = rewards;
	}

	public Profile3[] getMembers() {
		return members;
	}

	public void setMembers(Profile3[] members) {
		this.members = members;
	}
}
