/*
 * Pairs an int count with a Size2 array; count is stored separately and need not equal the array's
 * length.
 */
package unnamed;

public class ItemBatch {
	private int count;
	private Size2[] items;
	
	public int getCount() {
		return this.count;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
	
	public void setItems(Size2[] items) {
		this.items = items;
	}
	
	public Size2[] getItems() {
		return this.items;
	}
}
