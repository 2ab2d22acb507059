package unnamed;

/**
 * Data decoded by HolderReader: detail, score, level, rank, active.
 */
public class Standing {
	private Trade detail;
	private int score;
	private int level;
	private int rank;
	private boolean active;

	public Trade getDetail() {
		return detail;
	}

	public void setDetail(Trade detail) {
		this.detail = detail;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
