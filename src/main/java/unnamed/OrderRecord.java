/*
 * Holds one record's five values with plain accessors and no checks: numbers start at 0 and note
 * at null until their setters run, and every value a decoder passes in is kept exactly as given.
 */
package unnamed;

/**
 * Data decoded by VipReader: priority, note, timestamp, status, quantity.
 */
public class OrderRecord {
	private int priority;
	private String note;
	/**
	 * The only 64-bit field; priority, status and quantity are ints.
	 */
	private long timestamp;
	private int status;
	private int quantity;

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
}
