/*
 * Holds four ints, a long timestamp, two strings and two Hero2 arrays. Every field is readable
 * except count, which has a setter only.
 */
package unnamed;

/**
 * Data decoded by DualChunkReader: count, timestamp, kind, priority, version, title, author, primary, secondary.
 */
public class TicketBundle {
	/**
	 * Set independently of the arrays, so it need not equal primary.length plus secondary.length.
	 */
	private int count;
	private long timestamp;
	private int kind;
	private int priority;
	private int version;
	private String title;
	private String author;
	/**
	 * Both arrays are kept and returned by reference and stay null until their setters run, so a
	 * caller reading their length must handle null.
	 */
	private Hero2[] primary;
	private Hero2[] secondary;

	public void setCount(int count) {
		this.count = count;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public Hero2[] getPrimary() {
		return primary;
	}

	public void setPrimary(Hero2[] primary) {
		this.primary = primary;
	}

	public Hero2[] getSecondary() {
		return secondary;
	}

	public void setSecondary(Hero2[] secondary) {
		this.secondary = secondary;
	}
}
