/*
 * Holds one equipment definition as plain fields. Each field is written by its setter and, where a
 * getter exists, read back unchanged, with no checks and no derived values.
 */
package unnamed;

/**
 * An equipment definition, keyed by name (its code): equipment slot 1..5, upgrade gains per
 * strengthening (weight = attack, block = defense, cost = valor, cooldown = intellect, power =
 * command), required hero level and the advance info.
 */
public class Ability {
	private int rank;
	/**
	 * The setter takes any int; the 1 to 5 range is not checked here.
	 */
	private int slot;
	private String description;
	private String name;
	/**
	 * The per-strengthening gains are stored exactly as given, with no scaling in this class.
	 */
	private int weight;
	private int block;
	private int cost;
	private int power;
	private String icon;
	private int cooldown;
	/**
	 * The required hero level is stored but not compared against any hero here.
	 */
	private int level;
	private int duration;
	/**
	 * Stored by reference and handed back by getEffect as the same object.
	 */
	private Effect effect;
	private int lifetime;
	private int damage;

	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getSlot() {
		return slot;
	}

	public void setSlot(int slot) {
		this.slot = slot;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public int getBlock() {
		return block;
	}

	public void setBlock(int block) {
		this.block = block;
	}

	public int getCost() {
		return cost;
	}

	public void setCost(int cost) {
		this.cost = cost;
	}

	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		this.power = power;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getCooldown() {
		return cooldown;
	}

	public void setCooldown(int cooldown) {
		this.cooldown = cooldown;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public Effect getEffect() {
		return effect;
	}

	public void setEffect(Effect effect) {
		this.effect = effect;
	}

	public void setLifetime(int lifetime) {
		this.lifetime = lifetime;
	}

	public void setDamage(int damage) {
		this.damage = damage;
	}
}
