/*
 * A plain record of twenty-two fields whose getters and setters store and return values unchanged,
 * with no checks. createdAt, startTime, endTime and updatedAt are long, most others are int, and
 * score is the only float.
 */
package unnamed;

/**
 * A nation: announcement, city count (status), rank, copper and grain donation allowance
 * (startTime, endTime), full name (isbn), treasury copper and grain (createdAt, updatedAt), king
 * name (publisher), label (author), nation id (sequence), member count (copies) and development.
 */
public class BookRecord {
	/**
	 * note, title, isbn, label, publisher and author all stay null until their setters run.
	 */
	private String note;
	private int series;
	/**
	 * Held as a long, so values past the int range fit; adding it to an int field needs a cast
	 * that can truncate.
	 */
	private long createdAt;
	private int status;
	private int rating;
	private long startTime;
	private long endTime;
	private String title;
	private String isbn;
	private long updatedAt;
	private String label;
	private String publisher;
	private int flags;
	private String author;
	/**
	 * Starts at 0, so a sequence of 0 cannot be told apart from a record whose sequence was never
	 * set.
	 */
	private int sequence;
	private int volume;
	private int copies;
	/**
	 * A float keeps about seven significant digits, so large whole numbers lose precision here;
	 * for example, 16777217 stored through setScore reads back as 16777216.
	 */
	private float score;
	private int edition;
	private int weightClass;
	private int priority;
	private int pageCount;

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setSeries(int series) {
		this.series = series;
	}

	public long getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getRating() {
		return rating;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getIsbn() {
		return isbn;
	}

	public void setIsbn(String isbn) {
		this.isbn = isbn;
	}

	public long getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(long updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public int getFlags() {
		return flags;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public int getSequence() {
		return sequence;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}

	public void setVolume(int volume) {
		this.volume = volume;
	}

	public int getCopies() {
		return copies;
	}

	public void setCopies(int copies) {
		this.copies = copies;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public void setEdition(int edition) {
		this.edition = edition;
	}

	public void setWeightClass(int weightClass) {
		this.weightClass = weightClass;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
}
