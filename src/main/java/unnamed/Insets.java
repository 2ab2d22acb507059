/*
 * Holds one map resource field as five independent ints, stored and returned unchanged; a new
 * instance has all of them 0 until its setters run.
 */
package unnamed;

/**
 * A resource field on the map: distance (zOrder), field id (right), field type (bottom) and x, y.
 */
public class Insets {
	/**
	 * Nothing here sorts by zOrder or relates it to x and y.
	 */
	private int zOrder;
	private int right;
	private int bottom;
	private int x;
	private int y;

	public int getZOrder() {
		return zOrder;
	}

	public void setZOrder(int zOrder) {
		this.zOrder = zOrder;
	}

	public int getRight() {
		return right;
	}

	public void setRight(int right) {
		this.right = right;
	}

	public int getBottom() {
		return bottom;
	}

	public void setBottom(int bottom) {
		this.bottom = bottom;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}
}
