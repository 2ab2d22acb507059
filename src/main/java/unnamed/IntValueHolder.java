/*
 * Holds a single int value, 0 until setValue assigns a new one.
 */
package unnamed;

public class IntValueHolder {
	private int value;
	
	public int getValue() {
		return this.value;
	}
	
	public void setValue(int value) {
		this.value = value;
	}
}
