/*
 * Lazily built singleton that reads two UTF-8 property files once, one with battle settings and
 * one with language texts, and answers lookups by numeric id. Each key is a fixed prefix, the id
 * and, for some lookups, further dot-separated indexes. Integer getters without a fallback call
 * Integer.parseInt on the raw value, so a missing or non-numeric entry throws
 * NumberFormatException. The sound and bullet getters return -1 for a missing or empty value. List
 * getters read consecutive suffixes .0, .1, and so on until a value is missing or empty. If
 * loading throws IOException, the stack trace is printed and the files stay null.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Vector;

public class BattleStrings {
	private static BattleStrings instance;
	private ConfigFile properties;
	private ConfigFile languageTexts;

	private BattleStrings() {
		try {
			properties = ConfigFile.loadResource(GameMIDlet.getPropertiesPath() + "properties_battle.properties", "utf-8");
			languageTexts = ConfigFile.loadResource(GameMIDlet.getCnPath() + "language_battle.properties", "utf-8");
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

	public static BattleStrings getInstance() {
		if (instance == null) {
			instance = new BattleStrings();
		}
		return instance;
	}

	public String[][] getAnimationFrames(int animationId) {
		// The result is a fixed 3-by-5 grid keyed by id, row and column, and each cell holds
		// whatever getValue returns for its key.
		String[][] frames = (String[][]) Array.newInstance(String.class, new int[]{3, 5});
		for (int i = 0; i < frames.length; i++) {
			for (int j = 0; j < frames[i].length; j++) {
				frames[i][j] = properties.getValue("动画." + animationId + "." + i + "." + j);
			}
		}
		return frames;
	}

	public String getAura(int level) {
		// A level of 0 or less gives null; otherwise the level is appended to a fixed prefix, so 3
		// gives that prefix followed by "3".
		return level > 0 ? "光环" + level : null;
	}

	public int getCriticalSkill(int soldierType) {
		return Integer.parseInt(properties.getValue("暴击技能." + soldierType));
	}

	public int getNormalAttackSkill(int soldierType) {
		return Integer.parseInt(properties.getValue("普通攻击技能." + soldierType));
	}

	public int getSoldierType(int faction) {
		return Integer.parseInt(properties.getValue("兵种类型." + faction));
	}

	public int getShotPlaneOffset(int faction) {
		return Integer.parseInt(properties.getValue("射出平面偏移." + faction));
	}

	public int getShotZOffset(int faction) {
		return Integer.parseInt(properties.getValue("射出z轴偏移." + faction));
	}

	public String[] getSkillActions(int skillId) {
		// The skill maps to an action group id, and the actions are then read from that group in
		// order.
		String actionGroup = this.properties.getValue("技能动作." + skillId);
		String[] actions;
		if (actionGroup != null) {
			int groupId = Integer.parseInt(actionGroup);
			Vector items = new Vector();
			ConfigFile file = this.properties;
			// Index starts at 1 because suffix .0 is read before the loop. A gap ends the list:
			// with .0 and .1 present and .2 missing, two actions are returned even if .3 exists.
			int index = 1;
			String nextValue = file.getValue("动作." + groupId + ".0");
			while (nextValue != null && nextValue.length() > 0) {
				items.addElement(nextValue);
				nextValue = this.properties.getValue("动作." + groupId + "." + index);
				index++;
			}
			actions = new String[items.size()];
			items.copyInto(actions);
		} else {
			// A skill with no action group yields null, not an empty array.
			actions = null;
		}
		return actions;
	}

	public int getSkillBullet(int skillId) {
		String raw = properties.getValue("技能子弹." + skillId);
		return raw != null && raw.length() > 0 ? Integer.parseInt(raw) : -1;
	}

	public String getSkillDamageEffect(int skillId) {
		return properties.getValue("技能伤害效果." + skillId);
	}

	public int getSkillSound(int skillId) {
		String raw = properties.getValue("技能音效." + skillId);
		return raw != null && raw.length() != 0 ? Integer.parseInt(raw) : -1;
	}

	public int getSkillDamageSound(int skillId) {
		String raw = properties.getValue("技能伤害音效." + skillId);
		return raw != null && raw.length() != 0 ? Integer.parseInt(raw) : -1;
	}

	public String[] getBulletFrames(int bulletId) {
		Vector items = new Vector();
		ConfigFile file = this.properties;
		int index = 1;
		String nextValue = file.getValue("子弹动画." + bulletId + ".0");
		while (nextValue != null && nextValue.length() > 0) {
			items.addElement(nextValue);
			nextValue = this.properties.getValue("子弹动画." + bulletId + "." + index);
			index++;
		}
		// A bullet with no .0 entry yields an empty array; unlike getSkillActions, this never
		// returns null.
		String[] frames = new String[items.size()];
		items.copyInto(frames);
		return frames;
	}

	public String getBulletLandAnimation(int bulletId) {
		return properties.getValue("子弹落地动画." + bulletId);
	}

	public int getBulletTime(int bulletId) {
		return Integer.parseInt(properties.getValue("子弹时间." + bulletId));
	}

	public int getBulletType(int bulletId) {
		return Integer.parseInt(properties.getValue("子弹类型." + bulletId));
	}

	public int getBulletFireSound(int bulletId) {
		String raw = properties.getValue("子弹射出时音效." + bulletId);
		return raw != null && raw.length() != 0 ? Integer.parseInt(raw) : -1;
	}

	public int getBulletLandSound(int bulletId) {
		String raw = properties.getValue("子弹落地时音效." + bulletId);
		return raw != null && raw.length() != 0 ? Integer.parseInt(raw) : -1;
	}

	public String getTaskText(int taskId) {
		return languageTexts.getValue("任务." + taskId);
	}

	public String getActionText(int actionId) {
		return languageTexts.getValue("行动." + actionId);
	}

	public String getActionDoneText(int actionId) {
		return languageTexts.getValue("行动完毕." + actionId);
	}

	public String getArmyTeamState(int stateId) {
		// The key puts the state id between a fixed prefix and a fixed trailing segment.
		return languageTexts.getValue("行军部队." + stateId + "." + "状态");
	}
}
