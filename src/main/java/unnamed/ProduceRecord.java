/*
 * Holds one batch's timing as four longs and its counts as three ints; nothing is derived, so
 * endTime is not recomputed from startTime, duration or pauseTime, and callers must keep them
 * consistent.
 */
package unnamed;

/**
 * One production batch: time per unit, troop type (order), end time, produced count (layer) and
 * total count.
 */
public class ProduceRecord {
	private long duration;
	private int order;
	private long endTime;
	private long startTime;
	private int layer;
	private long pauseTime;
	/**
	 * No check keeps layer at or below totalCount, or either of them non-negative.
	 */
	private int totalCount;

	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = duration;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public int getLayer() {
		return layer;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}

	public void setPauseTime(long pauseTime) {
		this.pauseTime = pauseTime;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
