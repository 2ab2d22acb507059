/*
 * Holds one int length, 0 until set; any int, negatives included, is accepted.
 */
package unnamed;

public class LengthHolder {
	private int length;
	
	public int getLength() {
		return this.length;
	}
	
	public void setLength(int length) {
		this.length = length;
	}
}
