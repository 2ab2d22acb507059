/*
 * Holds a width and a height as ints, set through setters and starting at 0.
 */
package unnamed;

/**
 * Data decoded by SizeReader: width, height.
 */
public class Config {
	private int width;
	private int height;

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}
}
