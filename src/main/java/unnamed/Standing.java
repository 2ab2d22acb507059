/*
 * Holds a Trade detail plus a score, a level, a rank and an active flag. Only the detail has a
 * getter; the other four are set but not read back here.
 */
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

	public void setScore(int score) {
		this.score = score;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
