/*
 * Pairs a long timestamp with a text string, each set separately.
 */
package unnamed;

public class TimestampText {
	private long timestamp;
	private String text;
	
	public void setText(String text) {
		this.text = text;
	}
	
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
