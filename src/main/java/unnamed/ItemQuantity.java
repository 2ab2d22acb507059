/*
 * Pairs a Record with an int quantity; the Record is kept by reference and the quantity accepts
 * any int.
 */
package unnamed;

public class ItemQuantity {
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
