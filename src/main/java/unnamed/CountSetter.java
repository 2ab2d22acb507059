/*
 * Holds one int count, which is 0 until setCount assigns it.
 */
package unnamed;

public class CountSetter {
	private int count;
	
	public void setCount(int count) {
		this.count = count;
	}
}
