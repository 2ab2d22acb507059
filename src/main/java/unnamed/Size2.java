/*
 * Has the same shape as Size but is a separate type: an int height and an int width with plain
 * accessors.
 */
package unnamed;

/**
 * A troop count: count (height) and troop type (width).
 */
public class Size2 {
	private int height;
	private int width;

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
