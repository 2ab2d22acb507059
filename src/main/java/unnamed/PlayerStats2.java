/*
 * Holds an int id, two strings, two ints and a boolean, each set and read through its own accessor
 * without checks.
 */
package unnamed;

/**
 * A game server entry: server id, address (name), title, port (score), status (lives) and whether
 * it is active.
 */
public class PlayerStats2 {
	private int id;
	private String name;
	private String title;
	private int score;
	private int lives;
	/**
	 * Defaults to false, so an entry whose setter never runs counts as inactive; the strings
	 * likewise stay null.
	 */
	private boolean active;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getLives() {
		return lives;
	}

	public void setLives(int lives) {
		this.lives = lives;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
