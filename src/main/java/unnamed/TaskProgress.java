/*
 * Holds a BookRecord origin, an int status and four long times. Every field has a getter except
 * startTime, which has a setter only.
 */
package unnamed;

/**
 * Data decoded by BattleResultReader: elapsed, origin, lastTime, endTime, status, startTime.
 */
public class TaskProgress {
	/**
	 * Stored as given; it is not computed from startTime, lastTime or endTime.
	 */
	private long elapsed;
	private BookRecord origin;
	private long lastTime;
	private long endTime;
	/**
	 * Stays zero until setStatus is called.
	 */
	private int status;
	private long startTime;

	public long getElapsed() {
		return elapsed;
	}

	public void setElapsed(long elapsed) {
		this.elapsed = elapsed;
	}

	public BookRecord getOrigin() {
		return origin;
	}

	public void setOrigin(BookRecord origin) {
		this.origin = origin;
	}

	public long getLastTime() {
		return lastTime;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
}
