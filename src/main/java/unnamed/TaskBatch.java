package unnamed;

/**
 * Data decoded by DualListReader: mode, startedAt, finishedAt, pending, completed.
 */
public class TaskBatch {
	private int mode;
	private long startedAt;
	private long finishedAt;
	private Squad[] pending;
	private Squad[] completed;

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public long getStartedAt() {
		return startedAt;
	}

	public void setStartedAt(long startedAt) {
		this.startedAt = startedAt;
	}

	public long getFinishedAt() {
		return finishedAt;
	}

	public void setFinishedAt(long finishedAt) {
		this.finishedAt = finishedAt;
	}

	public Squad[] getPending() {
		return pending;
	}

	public void setPending(Squad[] pending) {
		this.pending = pending;
	}

	public Squad[] getCompleted() {
		return completed;
	}

	public void setCompleted(Squad[] completed) {
		this.completed = completed;
	}
}
