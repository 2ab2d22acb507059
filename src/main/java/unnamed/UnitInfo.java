/*
 * Holds the per-battle summary that BattleScript fills from the script header: a name, four
 * integer stats, an enabled flag, two entry lists and a list of BattleReports added once per
 * created unit. The two parse methods expect well-formed input, and a short or non-numeric field
 * throws. The list getters return the live Vectors, so callers that append to them change this
 * object.
 */
package unnamed;

import java.util.Vector;

public class UnitInfo {
	private String name;
	private int baseValue;
	private int attackValue;
	private int defenseValue;
	private int speedValue;
	private boolean enabled;
	private final int stateIdle = 0;
	private final int stateRunning = 1;
	private final int stateDone = 2;
	private final int stateFailed = 3;
	private Vector buffs = new Vector(); // Detail
	private Vector debuffs = new Vector(); // Reward
	private final int targetSelf = 0;
	private final int targetEnemy = 1;
	private final int targetAlly = 2;
	private Vector effectList = new Vector(); // BattleReport

	public void setName(String name) {
		this.name = name;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public String getName() {
		return name;
	}

	/**
	 * An empty string adds nothing. Otherwise entries of the form "type_label_amount" are joined
	 * by '|'. Type "1" becomes a Reward in debuffs, and any other type becomes a Detail in buffs.
	 * For example, "1_a_5|0_b_2" adds one of each.
	 */
	public void parseBuffs(String entriesStr) {
		if (entriesStr.length() > 0) {
			String[] entries = TextUtil.split(entriesStr, "|");
			for (int i = 0; i < entries.length; i++) {
				String[] parts = TextUtil.split(entries[i], "_");
				if (parts[0].equals("1")) {
					Reward reward = new Reward();
					reward.setLabel(parts[1]);
					reward.setAmount(Integer.parseInt(parts[2]));
					debuffs.addElement(reward);
				} else {
					Detail detail = new Detail();
					detail.setTitle(parts[1]);
					detail.setAmount(Integer.parseInt(parts[2]));
					buffs.addElement(detail);
				}
			}
		}
	}

	public int getBaseValue() {
		return baseValue;
	}

	/**
	 * Expects four '|'-separated integers in the order base, attack, defense, speed; fewer parts
	 * throw ArrayIndexOutOfBoundsException.
	 */
	public void parseStats(String rawStats) {
		String[] parts = TextUtil.split(rawStats, "|");
		baseValue = Integer.parseInt(parts[0]);
		attackValue = Integer.parseInt(parts[1]);
		defenseValue = Integer.parseInt(parts[2]);
		speedValue = Integer.parseInt(parts[3]);
	}

	public int getAttackValue() {
		return attackValue;
	}

	public int getDefenseValue() {
		return defenseValue;
	}

	public int getSpeedValue() {
		return speedValue;
	}

	public Vector getBuffs() {
		return buffs;
	}

	public Vector getDebuffs() {
		return debuffs;
	}

	/**
	 * Returns the live report list that BattleScript appends to directly while creating units.
	 */
	public Vector getEffects() {
		return effectList;
	}
}
