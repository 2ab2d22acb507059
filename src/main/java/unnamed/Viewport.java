/*
 * Mutable holder of an int top, a long stamp and an int left, each 0 until set.
 */
package unnamed;

/**
 * The tower info: top stage cleared, a time stamp and the tries left.
 */
public class Viewport {
	private int top;
	private long stamp;
	private int left;

	public int getTop() {
		return top;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public void setStamp(long stamp) {
		this.stamp = stamp;
	}

	public int getLeft() {
		return left;
	}

	public void setLeft(int left) {
		this.left = left;
	}
}
