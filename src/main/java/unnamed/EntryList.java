/*
 * Holds a Product array with minimum, maximum and total counts; nothing here checks that minCount
 * stays at or below maxCount or that total matches the array length.
 */
package unnamed;

/**
 * Data decoded by InventoryReader: minCount, maxCount, total, entries.
 */
public class EntryList {
	private int minCount;
	private int maxCount;
	private int total;
	/**
	 * Null until setEntries runs.
	 */
	private Product[] entries;

	public int getMinCount() {
		return minCount;
	}

	public void setMinCount(int minCount) {
		this.minCount = minCount;
	}

	public int getMaxCount() {
		return maxCount;
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public Product[] getEntries() {
		return entries;
	}

	public void setEntries(Product[] entries) {
		this.entries = entries;
	}
}
