/*
 * Holds a mode, two long timestamps and two Squad arrays. Only the arrays can be read back. They
 * are returned as the stored references, so a change to their elements shows for everyone holding
 * them.
 */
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

	public void setMode(int mode) {
		this.mode = mode;
	}

	public void setStartedAt(long startedAt) {
		this.startedAt = startedAt;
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
