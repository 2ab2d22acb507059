/*
 * A plain record of three strings and six ints, each stored unchanged by its setter with no
 * checks.
 */
package unnamed;

/**
 * A skill definition: description, condition text (tag), skill id, name, troop type (mana) and
 * category (energy).
 */
public class CombatUnit {
	private String description;
	/**
	 * tag is free text stored as given; nothing here parses it.
	 */
	private String tag;
	/**
	 * id stays 0 until setId runs, so an id of 0 cannot be told apart from an unset record.
	 */
	private int id;
	private String name;
	private int mana;
	private int energy;
	private int armor;
	private int speed;
	private int turn;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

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

	public int getMana() {
		return mana;
	}

	public void setMana(int mana) {
		this.mana = mana;
	}

	public int getEnergy() {
		return energy;
	}

	public void setEnergy(int energy) {
		this.energy = energy;
	}

	public void setArmor(int armor) {
		this.armor = armor;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setTurn(int turn) {
		this.turn = turn;
	}
}
