/*
 * A plain record of eight int fields, set and read without checks; each starts at 0.
 */
package unnamed;

/**
 * A building's level record: copper cost (luck), food cost (wisdom), effect value (vitality),
 * build time, required level (intellect), level (agility) and building type (strength).
 */
public class CharacterStats {
	private int luck;
	private int wisdom;
	private int vitality;
	/**
	 * buildTime is a bare int with no unit fixed by this class, so its setter and its readers must
	 * agree on one.
	 */
	private int buildTime;
	private int intellect;
	/**
	 * total is stored as given and never summed from the other fields, so it changes only through
	 * setTotal.
	 */
	private int total;
	private int agility;
	private int strength;

	public int getLuck() {
		return luck;
	}

	public void setLuck(int luck) {
		this.luck = luck;
	}

	public int getWisdom() {
		return wisdom;
	}

	public void setWisdom(int wisdom) {
		this.wisdom = wisdom;
	}

	public int getVitality() {
		return vitality;
	}

	public void setVitality(int vitality) {
		this.vitality = vitality;
	}

	public int getBuildTime() {
		return buildTime;
	}

	public void setBuildTime(int buildTime) {
		this.buildTime = buildTime;
	}

	public int getIntellect() {
		return intellect;
	}

	public void setIntellect(int intellect) {
		this.intellect = intellect;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getAgility() {
		return agility;
	}

	public void setAgility(int agility) {
		this.agility = agility;
	}

	public int getStrength() {
		return strength;
	}

	public void setStrength(int strength) {
		this.strength = strength;
	}
}
