package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: createdAt, expiresAt, stage, updatedAt, closedAt, level, score, rank.
 */
public class TimedStatsResponse extends ControllerResponse {
	private long createdAt;
	private long expiresAt;
	private int stage;
	private long updatedAt;
	private long closedAt;
	private int level;
	private int score;
	private int rank;

	public long getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}

	public long getExpiresAt() {
		return expiresAt;
	}

	public void setExpiresAt(long expiresAt) {
		this.expiresAt = expiresAt;
	}

	public int getStage() {
		return stage;
	}

	public void setStage(int stage) {
		this.stage = stage;
	}

	public long getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(long updatedAt) {
		this.updatedAt = updatedAt;
	}

	public long getClosedAt() {
		return closedAt;
	}

	public void setClosedAt(long closedAt) {
		this.closedAt = closedAt;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}
}
