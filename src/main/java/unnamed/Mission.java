/*
 * Holds one decoded mission entry as plain fields: texts, a long expiry time, three ints and a
 * lock flag, each stored as given.
 */
package unnamed;

/**
 * Data decoded by ItemStatsReader: iconPath, description, expireTime, quantity, sequence, title, rank, locked.
 */
public class Mission {
	private String iconPath;
	private String description;
	/**
	 * The only long here, so its value can't be moved into the int fields without losing the high
	 * bits.
	 */
	private long expireTime;
	private int quantity;
	private int sequence;
	private String title;
	private int rank;
	/**
	 * false on a new instance until setLocked(true) runs.
	 */
	private boolean locked;

	public String getIconPath() {
		return iconPath;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public long getExpireTime() {
		return expireTime;
	}

	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}
}
