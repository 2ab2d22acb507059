/*
 * Plain holder for one room member's four values; the setters store them unchecked, so rank, level
 * and age can be any int, and title stays null until set.
 */
package unnamed;

/**
 * A PVP room member: icon (rank), level, member id (age) and name (title).
 */
public class Hero2 {
	private int rank;
	private int level;
	private int age;
	private String title;

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
