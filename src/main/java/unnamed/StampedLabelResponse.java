/*
 * A ControllerResponse with a count, a label and a long timestamp. All three have setters and no
 * getters in this class.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: count, label, timestamp.
 */
public class StampedLabelResponse extends ControllerResponse {
	private int count;
	private String label;
	private long timestamp;

	public void setCount(int count) {
		this.count = count;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
