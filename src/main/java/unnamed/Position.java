/*
 * Holds two independent ints, x and y, which start at 0 and are stored without checks.
 */
package unnamed;

/**
 * Pushed message: x (the production base rate) and y.
 */
public class Position {
	private int x;
	private int y;

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}
}
