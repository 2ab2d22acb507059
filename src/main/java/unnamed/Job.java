/*
 * Holds one decoded job entry as plain fields, each stored as given with no range check.
 */
package unnamed;

/**
 * Data decoded by StatsReader: priority, label, retries, level, deadline, status.
 */
public class Job {
	private int priority;
	private String label;
	private int retries;
	private int level;
	/**
	 * The only long field; narrowing it to int would drop its high 32 bits.
	 */
	private long deadline;
	/**
	 * status and level are raw ints; this class maps neither to a name.
	 */
	private int status;

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getRetries() {
		return retries;
	}

	public void setRetries(int retries) {
		this.retries = retries;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public long getDeadline() {
		return deadline;
	}

	public void setDeadline(long deadline) {
		this.deadline = deadline;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
