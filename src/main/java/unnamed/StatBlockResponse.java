/*
 * A ControllerResponse carrying a flat block of values: eight int stats, cooldown, duration and
 * range ints, six boolean flags, one Letter plus a Letter array, a String array and an int array.
 * Each value has its own setter and getter and nothing is derived, so calls may come in any order.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class StatBlockResponse extends ControllerResponse {
	/**
	 * The eight stat ints accept any value, negatives included, and read 0 until set; no total or
	 * cap is computed here.
	 */
	private int power;
	private int stamina;
	private int luck;
	private int agility;
	private int wisdom;
	private int vitality;
	private int charm;
	private int spirit;
	/**
	 * equipment holds one Letter while drops holds an array of them; the two fields are
	 * independent, so setEquipment does not add to drops.
	 */
	private Letter equipment;
	private int cooldown;
	private int duration;
	private int range;
	/**
	 * The six flags are independent fields that start false; locked and unlocked are not linked,
	 * so after setLocked(true) and setUnlocked(true) both read true.
	 */
	private boolean enabled;
	private boolean visible;
	private boolean locked;
	private boolean active;
	private boolean hidden;
	private boolean unlocked;
	/**
	 * names and codes are stored separately with no length check, so three names with two codes,
	 * for example, is accepted as is.
	 */
	private String[] names;
	private int[] codes;
	private Letter[] drops;
	
	public int getPower() {
		return this.power;
	}
	
	public void setPower(int power) {
		this.power = power;
	}
	
	public void setEquipment(Letter equipment) {
		this.equipment = equipment;
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	/**
	 * Stores the caller's int array itself, so later changes the caller makes to it appear in
	 * getCodes.
	 */
	public void setCodes(int[] codes) {
		this.codes = codes;
	}
	
	public void setNames(String[] names) {
		this.names = names;
	}
	
	public void setDrops(Letter[] drops) {
		this.drops = drops;
	}
	
	public int getStamina() {
		return this.stamina;
	}
	
	public void setStamina(int stamina) {
		this.stamina = stamina;
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	public int getLuck() {
		return this.luck;
	}
	
	public void setLuck(int luck) {
		this.luck = luck;
	}
	
	public void setLocked(boolean locked) {
		this.locked = locked;
	}
	
	public int getAgility() {
		return this.agility;
	}
	
	public void setAgility(int agility) {
		this.agility = agility;
	}
	
	public void setActive(boolean active) {
		this.active = active;
	}
	
	public int getWisdom() {
		return this.wisdom;
	}
	
	public void setWisdom(int wisdom) {
		this.wisdom = wisdom;
	}
	
	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
	
	public int getVitality() {
		return this.vitality;
	}
	
	public void setVitality(int vitality) {
		this.vitality = vitality;
	}
	
	public void setUnlocked(boolean unlocked) {
		this.unlocked = unlocked;
	}
	
	public int getCharm() {
		return this.charm;
	}
	
	public void setCharm(int charm) {
		this.charm = charm;
	}
	
	public int getSpirit() {
		return this.spirit;
	}
	
	public void setSpirit(int spirit) {
		this.spirit = spirit;
	}
	
	public Letter getEquipment() {
		return this.equipment;
	}
	
	public void setCooldown(int cooldown) {
		this.cooldown = cooldown;
	}
	
	public int getCooldown() {
		return this.cooldown;
	}
	
	public void setDuration(int duration) {
		this.duration = duration;
	}
	
	public int getDuration() {
		return this.duration;
	}
	
	public void setRange(int range) {
		this.range = range;
	}
	
	public int getRange() {
		return this.range;
	}
	
	public boolean isEnabled() {
		return this.enabled;
	}
	
	public boolean isVisible() {
		return this.visible;
	}
	
	public boolean isLocked() {
		return this.locked;
	}
	
	public boolean isActive() {
		return this.active;
	}
	
	public boolean isHidden() {
		return this.hidden;
	}
	
	public boolean isUnlocked() {
		return this.unlocked;
	}
	
	public String[] getNames() {
		return this.names;
	}
	
	public int[] getCodes() {
		return this.codes;
	}
	
	public Letter[] getDrops() {
		return this.drops;
	}
}
