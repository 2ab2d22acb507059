/*
 * Response carrying four long time values, timestamp, lastSeen, nextTime and expiry, plus an int
 * kind. Each is stored and returned as given; nothing here orders the times or checks kind, and
 * all default to 0.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class TimingResponse extends ControllerResponse {
	private long timestamp;
	private int kind;
	private long lastSeen;
	private long nextTime;
	private long expiry;

	public long getTimestamp() {
		return timestamp;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getKind() {
		return kind;
	}

	public void setLastSeen(long lastSeen) {
		this.lastSeen = lastSeen;
	}

	public long getLastSeen() {
		return lastSeen;
	}

	public void setNextTime(long nextTime) {
		this.nextTime = nextTime;
	}

	public long getNextTime() {
		return nextTime;
	}

	public void setExpiry(long expiry) {
		this.expiry = expiry;
	}

	public long getExpiry() {
		return expiry;
	}
}
