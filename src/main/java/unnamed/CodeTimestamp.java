/*
 * Groups an int code, a long timestamp and an active flag, each set independently; when unset they
 * read as 0, 0 and false.
 */
package unnamed;

public class CodeTimestamp {
	private int code;
	private long timestamp;
	private boolean active;
	
	public int getCode() {
		return this.code;
	}
	
	public void setCode(int code) {
		this.code = code;
	}
	
	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
	
	public void setActive(boolean active) {
		this.active = active;
	}
	
	public long getTimestamp() {
		return this.timestamp;
	}
	
	public boolean isActive() {
		return this.active;
	}
}
