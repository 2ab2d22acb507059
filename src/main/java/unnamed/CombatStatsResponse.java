/*
 * Extends ControllerResponse with seven int stats and three arrays: Mission entries as equipment,
 * Reward entries as skills and Detail entries as buffs. Every setter stores its argument as given
 * and every getter returns it.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: kind, hp, mp, atk, def, speed, luck, equipment, skills, buffs.
 */
public class CombatStatsResponse extends ControllerResponse {
	private int kind;
	/**
	 * hp and mp are plain ints with no lower bound, so a negative value is stored as it is.
	 */
	private int hp;
	private int mp;
	private int atk;
	private int def;
	private int speed;
	private int luck;
	/**
	 * The three arrays are kept by reference, not copied, and start null, so readers should check
	 * for null before they iterate.
	 */
	private Mission[] equipment;
	private Reward[] skills;
	private Detail[] buffs;

	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public int getMp() {
		return mp;
	}

	public void setMp(int mp) {
		this.mp = mp;
	}

	public int getAtk() {
		return atk;
	}

	public void setAtk(int atk) {
		this.atk = atk;
	}

	public int getDef() {
		return def;
	}

	public void setDef(int def) {
		this.def = def;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public int getLuck() {
		return luck;
	}

	public void setLuck(int luck) {
		this.luck = luck;
	}

	public Mission[] getEquipment() {
		return equipment;
	}

	public void setEquipment(Mission[] equipment) {
		this.equipment = equipment;
	}

	public Reward[] getSkills() {
		return skills;
	}

	public void setSkills(Reward[] skills) {
		this.skills = skills;
	}

	public Detail[] getBuffs() {
		return buffs;
	}

	public void setBuffs(Detail[] buffs) {
		this.buffs = buffs;
	}
}
