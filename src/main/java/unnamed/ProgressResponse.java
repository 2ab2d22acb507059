/*
 * Adds four ints, a long timestamp and a Match array to ControllerResponse's header; all are
 * stored exactly as set and default to 0 or null.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: kind, timestamp, count, level, index, rewards.
 */
public class ProgressResponse extends ControllerResponse {
	private int kind;
	private long timestamp;
	private int count;
	private int level;
	private int index;
	/**
	 * Kept by reference and null until setRewards runs, so callers cannot count on an empty array
	 * when no rewards were set.
	 */
	private Match[] rewards;

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public Match[] getRewards() {
		return rewards;
	}

	public void setRewards(Match[] rewards) {
		this.rewards = rewards;
	}
}
