/*
 * Adds three plain fields to Timed, each with a getter and setter that store and return the value
 * unchanged; timestamp is a long and stays 0 until it is set.
 */
package unnamed;

/**
 * A legion member's city attack event: member name, the position attacked and the event time.
 */
public class Achievement extends Timed {
	private String description;
	private String name;
	private long timestamp;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
