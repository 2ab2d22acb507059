/*
 * A mutable pair of ints, width and height, both zero until set, each exposed through a getter and
 * a setter.
 */
package unnamed;

/**
 * The current battle's cancel rule: the pending-code threshold (width) and the gold it costs
 * (height).
 */
public class Size {
	private int width;
	private int height;

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
