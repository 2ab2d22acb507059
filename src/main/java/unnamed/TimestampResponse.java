/*
 * A ControllerResponse carrying one long timestamp, which reads 0 until setTimestamp assigns it.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class TimestampResponse extends ControllerResponse {
	private long timestamp;
	
	public long getTimestamp() {
		return this.timestamp;
	}
	
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
