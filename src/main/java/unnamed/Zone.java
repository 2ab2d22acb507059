/*
 * Mutable holder of a name, a Grid location, a level and a count, null or 0 until set; the Grid
 * reference is kept as given.
 */
package unnamed;

/**
 * A map object: name, location, the player level it requires and its id (count).
 */
public class Zone {
	private String name;
	private Grid location;
	private int level;
	private int count;

	public void setName(String name) {
		this.name = name;
	}

	public void setLocation(Grid location) {
		this.location = location;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
