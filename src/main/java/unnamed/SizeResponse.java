/*
 * Holds a single int size, which reads 0 until setSize runs.
 */
package unnamed;

public class SizeResponse {
	private int size;
	
	public int getSize() {
		return this.size;
	}
	
	public void setSize(int size) {
		this.size = size;
	}
}
