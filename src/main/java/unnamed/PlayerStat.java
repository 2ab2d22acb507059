/*
 * Holds an int level and a String name, each 0 or null until its setter runs.
 */
package unnamed;

/**
 * Pushed message: level, name.
 */
public class PlayerStat {
	private int level;
	private String name;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
