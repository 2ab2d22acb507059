/*
 * A ControllerResponse with four long times and four ints; every field has a setter only and is
 * not read back by this class.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: createdAt, expiresAt, stage, updatedAt, closedAt, level, score, rank.
 */
public class TimedStatsResponse extends ControllerResponse {
	private long createdAt;
	/**
	 * No order among createdAt, updatedAt, expiresAt and closedAt is checked; each setter stores
	 * its value as given.
	 */
	private long expiresAt;
	private int stage;
	private long updatedAt;
	private long closedAt;
	private int level;
	private int score;
	private int rank;

	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}

	public void setExpiresAt(long expiresAt) {
		this.expiresAt = expiresAt;
	}

	public void setStage(int stage) {
		this.stage = stage;
	}

	public void setUpdatedAt(long updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setClosedAt(long closedAt) {
		this.closedAt = closedAt;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}
}
