/*
 * Holds one decoded item entry: price, rank and count as ints, name as text, and slot as a nested
 * GridLayout row.
 */
package unnamed;

/**
 * Data decoded by PrimaryRecordReader: price, slot, name, rank, count.
 */
public class Item2 {
	private int price;
	/**
	 * Kept by reference, so later changes to that GridLayout show through getSlot; null until
	 * setSlot runs.
	 */
	private GridLayout slot;
	private String name;
	private int rank;
	private int count;

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public GridLayout getSlot() {
		return slot;
	}

	public void setSlot(GridLayout slot) {
		this.slot = slot;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
