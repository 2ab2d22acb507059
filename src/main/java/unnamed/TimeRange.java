/*
 * Holds two longs and an int count. The endTime has a setter only, while startTime and count can
 * be read back.
 */
package unnamed;

/**
 * A timed entry of a fief: its end time (startTime), an unused long and its id or type (count).
 */
public class TimeRange {
	private long startTime;
	private long endTime;
	private int count;

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
