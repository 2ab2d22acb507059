/*
 * Pairs a string code with an int amount; the amount is stored as given, so zero or negative
 * values are accepted.
 */
package unnamed;

/**
 * An item code (title) with an amount: an owned stack, a cost line or a reward line.
 */
public class Detail {
	private String title;
	private int amount;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}
}
