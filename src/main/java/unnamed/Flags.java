/*
 * Holds a count and three independent flags, all starting at 0 or false until set; no combination
 * is rejected.
 */
package unnamed;

/**
 * Data decoded by FlagSetReader: count, hidden, locked, enabled.
 */
public class Flags {
	private int count;
	private boolean hidden;
	private boolean locked;
	private boolean enabled;

	public void setCount(int count) {
		this.count = count;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
