/*
 * Holds six longs and six ints with plain accessors and no checks. The fields are declared in the
 * order of the class comment's list, and the two names that match an entry there, gold and silver,
 * sit at the same positions in both, so the remaining fields are matched to that list by position
 * rather than by name.
 */
package unnamed;

/**
 * The player's resources (the 287 settings, PositionTracker's target): copper and its hourly
 * yield, copper and food exchange limits, food and its hourly yield, gold, resource purchases left
 * and their daily limit, population capacity, silver and population used.
 */
public class Schedule {
	private long startAt;
	private long queuedAt;
	private long endAt;
	private long resumeAt;
	private long lastAt;
	private long expiresAt;
	/**
	 * gold and the five ints after it top out at 2147483647, unlike the six longs above.
	 */
	private int gold;
	/**
	 * buyCount and buyLimit are stored separately; nothing here stops buyCount from exceeding
	 * buyLimit or going negative.
	 */
	private int buyCount;
	private int buyLimit;
	private int bucket;
	private int silver;
	private int lane;

	public long getStartAt() {
		return startAt;
	}

	public void setStartAt(long startAt) {
		this.startAt = startAt;
	}

	public long getQueuedAt() {
		return queuedAt;
	}

	public void setQueuedAt(long queuedAt) {
		this.queuedAt = queuedAt;
	}

	public long getEndAt() {
		return endAt;
	}

	public void setEndAt(long endAt) {
		this.endAt = endAt;
	}

	public long getResumeAt() {
		return resumeAt;
	}

	public void setResumeAt(long resumeAt) {
		this.resumeAt = resumeAt;
	}

	public long getLastAt() {
		return lastAt;
	}

	public void setLastAt(long lastAt) {
		this.lastAt = lastAt;
	}

	public long getExpiresAt() {
		return expiresAt;
	}

	public void setExpiresAt(long expiresAt) {
		this.expiresAt = expiresAt;
	}

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public int getBuyCount() {
		return buyCount;
	}

	public void setBuyCount(int buyCount) {
		this.buyCount = buyCount;
	}

	public int getBuyLimit() {
		return buyLimit;
	}

	public void setBuyLimit(int buyLimit) {
		this.buyLimit = buyLimit;
	}

	public int getBucket() {
		return bucket;
	}

	public void setBucket(int bucket) {
		this.bucket = bucket;
	}

	public int getSilver() {
		return silver;
	}

	public void setSilver(int silver) {
		this.silver = silver;
	}

	public int getLane() {
		return lane;
	}

	public void setLane(int lane) {
		this.lane = lane;
	}
}
