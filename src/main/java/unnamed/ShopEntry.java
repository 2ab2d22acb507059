/*
 * Groups a Detail stored under the name shop with a note string and an int priority; each is set
 * independently, and priority accepts any int.
 */
package unnamed;

public class ShopEntry {
	private Detail shop;
	private String note;
	private int priority;
	
	public Detail getShop() {
		return this.shop;
	}
	
	public void setPriority(int priority) {
		this.priority = priority;
	}
	
	public void setNote(String note) {
		this.note = note;
	}
	
	public void setShop(Detail shop) {
		this.shop = shop;
	}
	
	public String getNote() {
		return this.note;
	}
	
	public int getPriority() {
		return this.priority;
	}
}
