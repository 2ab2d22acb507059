package unnamed;

/**
 * Data decoded by TokenReader: title, amount.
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
