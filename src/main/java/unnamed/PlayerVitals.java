/*
 * Holds four int amounts and a boolean flag, each stored as given; no amount is capped or kept
 * non-negative here.
 */
package unnamed;

/**
 * Data decoded by MapTileReader: gold, stamina, health, mana, active.
 */
public class PlayerVitals {
	private int gold;
	private int stamina;
	private int health;
	private int mana;
	/**
	 * Starts false, so an object whose flag was never set reads as inactive.
	 */
	private boolean active;

	public int getGold() {
		return gold;
	}

	public void setGold(int gold) {
		this.gold = gold;
	}

	public int getStamina() {
		return stamina;
	}

	public void setStamina(int stamina) {
		this.stamina = stamina;
	}

	public int getHealth() {
		return health;
	}

	public void setHealth(int health) {
		this.health = health;
	}

	public int getMana() {
		return mana;
	}

	public void setMana(int mana) {
		this.mana = mana;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
