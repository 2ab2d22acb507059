/*
 * Two int fields that ProfileInfoReader.read fills with one setter call each.
 */
package unnamed;

/**
 * Data decoded by ProfileInfoReader: x, y.
 */
public class ProfileInfo {
	private int x;
	private int y;

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}
}
