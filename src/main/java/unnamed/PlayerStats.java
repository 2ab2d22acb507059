/*
 * Holds eight int values and two strings with plain accessors; nothing is computed or validated,
 * so each getter returns exactly what its setter last stored.
 */
package unnamed;

/**
 * Data decoded by PlayerStatsDecoder: name, rank, speed, attack, luck, title, mp, hp, defense, level.
 */
public class PlayerStats {
	/**
	 * name and title are the only reference fields and stay null when never set, so code that
	 * displays them must allow for null.
	 */
	private String name;
	private int rank;
	/**
	 * No range check on any stat, so negative or very large numbers from the decoder pass straight
	 * through.
	 */
	private int speed;
	private int attack;
	private int luck;
	private String title;
	private int mp;
	private int hp;
	private int defense;
	private int level;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getAttack() {
		return attack;
	}

	public void setAttack(int attack) {
		this.attack = attack;
	}

	public int getLuck() {
		return luck;
	}

	public void setLuck(int luck) {
		this.luck = luck;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMp(int mp) {
		this.mp = mp;
	}

	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		this.hp = hp;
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
}
