/*
 * Mutable holder of one long timestamp and six int values, all 0 until set. BuildTest reads two of
 * them from the UnitStats shown for a plot: defense is 3 while a farm is being built and 0 once it
 * stands, which is when stars becomes 1.
 */
package unnamed;

/**
 * A building in a fief: finish time, level (stars), building id (speed), state (defense), building
 * type (level) and its x (hp) and y (attack) on the field.
 */
public class UnitStats {
	private long timestamp;
	private int stars;
	private int speed;
	private int defense;
	private int level;
	private int hp;
	private int attack;

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getStars() {
		return stars;
	}

	public void setStars(int stars) {
		this.stars = stars;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getDefense() {
		return defense;
	}

	public void setDefense(int defense) {
		this.defense = defense;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public int getAttack() {
		return attack;
	}

	public void setAttack(int attack) {
		this.attack = attack;
	}
}
