/*
 * A mutable triple of ints (red, level and id), each with a getter and a setter and each zero
 * until set.
 */
package unnamed;

/**
 * A sweep target: the target's instance id (red), its level and its sweep type id.
 */
public class SweepSelection {
	private int red;
	private int level;
	private int id;

	public int getRed() {
		return red;
	}

	public void setRed(int red) {
		this.red = red;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
