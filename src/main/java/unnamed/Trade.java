/*
 * Mutable holder of an int amount, a String title and an int cost; the title stays null and the
 * ints stay 0 until set.
 */
package unnamed;

/**
 * Data decoded by TradeReader: amount, title, cost.
 */
public class Trade {
	private int amount;
	private String title;
	private int cost;

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCost(int cost) {
		this.cost = cost;
	}
}
