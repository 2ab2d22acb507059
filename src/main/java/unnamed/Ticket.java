/*
 * Holds three ints, two strings and a long endTime. Every field except endTime can be read back;
 * endTime has a setter only.
 */
package unnamed;

/**
 * A nation status event: city id (amount), nation id (limit), player name, code, end time and the
 * event type (slot).
 */
public class Ticket {
	/**
	 * Each setter stores its value as given, and no rule ties amount to limit, so amount may
	 * exceed it.
	 */
	private int amount;
	private int limit;
	private String name;
	private String code;
	private long endTime;
	private int slot;

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public int getSlot() {
		return slot;
	}

	public void setSlot(int slot) {
		this.slot = slot;
	}
}
