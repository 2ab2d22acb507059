/*
 * Holds a decoded member's score, name and age as given; score and age are plain ints with no
 * range check, and name is null until set.
 */
package unnamed;

/**
 * Data decoded by ItemRecordReader: score, name, age.
 */
public class Member {
	private int score;
	private String name;
	private int age;

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}
}
