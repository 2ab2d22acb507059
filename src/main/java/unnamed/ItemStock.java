/*
 * Holds a Record and an int quantity, matching ItemQuantity field for field; getItem returns the
 * stored object itself, or null.
 */
package unnamed;

public class ItemStock {
	private Record item;
	private int quantity;
	
	public Record getItem() {
		return this.item;
	}
	
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	
	public void setItem(Record item) {
		this.item = item;
	}
	
	public int getQuantity() {
		return this.quantity;
	}
}
