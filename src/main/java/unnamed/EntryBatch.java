/*
 * Pairs an int total with a Size2 array, and nothing here ties total to the array's length.
 */
package unnamed;

public class EntryBatch {
	private int total;
	private Size2[] entries;
	
	public int getTotal() {
		return this.total;
	}
	
	public void setTotal(int total) {
		this.total = total;
	}
	
	public void setEntries(Size2[] entries) {
		this.entries = entries;
	}
	
	public Size2[] getEntries() {
		return this.entries;
	}
}
