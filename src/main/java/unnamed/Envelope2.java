/*
 * Carries one Letter with its sender and recipient names, a priority and a sequence number.
 */
package unnamed;

/**
 * Data decoded by ProfileRecordReader: priority, recipient, letter, sender, sequence.
 */
public class Envelope2 {
	/**
	 * Priority and sequence start at 0 and accept any int, negatives included.
	 */
	private int priority;
	private String recipient;
	/**
	 * Held by reference, so edits made to the Letter after setLetter show through getLetter.
	 */
	private Letter letter;
	private String sender;
	private int sequence;

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public String getRecipient() {
		return recipient;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}

	public Letter getLetter() {
		return letter;
	}

	public void setLetter(Letter letter) {
		this.letter = letter;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
}
