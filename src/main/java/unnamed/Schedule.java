package unnamed;

/**
 * Data decoded by GuildReader: startAt, queuedAt, endAt, resumeAt, lastAt, expiresAt, hour, priority, weight, bucket, day, lane.
 */
public class Schedule {
	private long startAt;
	private long queuedAt;
	private long endAt;
	private long resumeAt;
	private long lastAt;
	private long expiresAt;
	private int hour;
	private int priority;
	private int weight;
	private int bucket;
	private int day;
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

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public int getBucket() {
		return bucket;
	}

	public void setBucket(int bucket) {
		this.bucket = bucket;
	}

	public int getDay() {
		return day;
	}

	public void setDay(int day) {
		this.day = day;
	}

	public int getLane() {
		return lane;
	}

	public void setLane(int lane) {
		this.lane = lane;
	}
}
