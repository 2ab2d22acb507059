/*
 * Loads the hero language bundle and the icon table once through a lazily created singleton. It
 * then fills text templates by replacing placeholders such as ${level}, picks icon animations by
 * key, and counts, filters and sorts heroes held by BarracksManager's buildings. Ratings 5 and 10,
 * and in places 1, are left out of counts and lists, and merge candidates come only from the
 * selected building. If loading fails the trace is printed and the bundle or table stays null.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 将领文本构建器，负责将领的文本显示
 */
public class HeroText {
	/**
	 * Lowest vigor a hero needs to appear in getMergeCandidatesByStar.
	 */
	private int minLevel = 72;
	private static HeroText instance;
	private ConfigFile languageBundle;
	private AnimationData iconTable;
	private HeroText() {
		try {
			this.languageBundle = ConfigFile.loadResource(GameMIDlet.getCnPath()
					+ "language_hero.properties", "utf-8");
			this.iconTable = ResourceCache.getInstance().getDataSet(GameMIDlet.getGroupPath() + "icon.bin");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static HeroText getInstance() {
		if (instance == null) {
			instance = new HeroText();
		}
		return instance;
	}

	/*
	 * 统计将领数量，不计状态为5和10的将领
	 */
	public int countSoldiers(GameState building) {
		// Counts heroes whose rating is neither 5 nor 10; a null building or hero array gives 0.
		if (building != null) {
			Hero[] s = building.getHeroes();
			if (s != null) {
				int soldiers = 0;

				for (int i = 0; i < s.length; i++) {
					if ((s[i].getRating() != 5) && (s[i].getRating() != 10))
						soldiers++;
				}
				return soldiers;
			}
		}
		return 0;
	}

	/*
	 * 按职业创建将领图标，找不到时使用默认图标
	 */
	public AnimationSequence createLeaderSprite(int jobId, Hashtable params) {
		String nodeId = "将领_" + jobId;
		// A job key missing from the table (index -1) is replaced by the default leader key.
		int index = this.iconTable.findAnimIndex(nodeId);
		if (index == -1)
			index = this.iconTable.findAnimIndex("将领默认");
		AnimationSequence sprite = new AnimationSequence(index, this.iconTable,params);

		return sprite;
	}

	/**
	 * Each text method looks up a template in the bundle and replaces its placeholders in turn
	 * with TextUtil.replaceAll, so keys and placeholder names must match language_hero.properties.
	 */
	public String getLevelText(int Level) {
		String levels = languageBundle.getValue("等级");
		return TextUtil.replaceAll(levels, "${level}", String.valueOf(Level));
	}
 
	public String getLevelJobText(int Level, int JobId) {
		String levels = this.languageBundle.getValue("等级.职业");
		levels = TextUtil.replaceAll(levels, "${level}", String.valueOf(Level));

		levels = TextUtil.replaceAll(levels, "${jobTroop}", getJobText(JobId));

		return levels;
	}

	public String getNameJobText(String str, int JobId) {
		String name = this.languageBundle.getValue("名称.职业");
		name = TextUtil.replaceAll(name, "${name}", str);

		name = TextUtil.replaceAll(name, "${jobTroop}", getJobText(JobId));

		return name;
	}

	public String getNameLevelJobText(String str, int level, int JobId) {
		String name = this.languageBundle.getValue("名称.等级.职业");
		name = TextUtil.replaceAll(name, "${name}", str);

		name = TextUtil.replaceAll(name, "${level}", String.valueOf(level));

		name = TextUtil.replaceAll(name, "${jobTroop}", getJobText(JobId));

		return name;
	}

	public String getNameLevelNationUnionText(String name, int level,
			String countryName, String unionName) {
		// Fills the name, level, nation and union placeholders of the 名称.等级.国家.联盟 template.
		String ret = this.languageBundle.getValue("名称.等级.国家.联盟");
		ret = TextUtil.replaceAll(ret, "${name}", name);
		ret = TextUtil.replaceAll(ret, "${level}", String.valueOf(level));
		ret = TextUtil.replaceAll(ret, "${nation}", countryName);
		ret = TextUtil.replaceAll(ret, "${union}", unionName);

		return ret;
	}

	public boolean isSpecialType(Hero soldier) {
		int typeId = soldier.getAttack();
		// Heroes whose attack value is 2, 6 or 12 count as special, and getSortedUnits lists them
		// first.
		return (typeId == 2) || (typeId == 6) || (typeId == 12);
	}

	/**
	 * Same rule as countSoldiers, summed over every building from BarracksManager.
	 */
	public int countAllUnits() {
		GameState[] buildings = BarracksManager.getInstance()
				.getBuildings();
		int soldiers = 0;
		for (int i = 0; i < buildings.length; i++) {
			for (int j = 0; j < buildings[i].getHeroes().length; j++)
				if ((buildings[i].getHeroes()[j].getRating() != 5)
						&& (buildings[i].getHeroes()[j].getRating() != 10))
					soldiers++;
		}
		return soldiers;
	}

	public int countType10(GameState building) {
		if (building != null) {
			Hero[] s = building.getHeroes();
			if (s != null) {
				int soldiers = 0;

				for (int i = 0; i < s.length; i++) {
					// Counts only rating 10, the rating the other counters leave out.
					if (s[i].getRating() == 10)
						soldiers++;
				}
				return soldiers;
			}
		}
		return 0;
	}

	public AnimationSequence createLeaderBgSprite(int jobId, Hashtable params) {
		String nodeId = "将领背景_" + jobId;
		int index = this.iconTable.findAnimIndex(nodeId);
		if (index == -1)
			index = this.iconTable.findAnimIndex("将领背景默认");
		AnimationSequence sprite = new AnimationSequence(index, this.iconTable,
				params);

		return sprite;
	}

	public String getJobText(int jobId) {
		String strPath = "职业." + jobId;
		return this.languageBundle.getValue(strPath);
	}

	/**
	 * Works on the building whose id BarracksManager reports as selected; no building or no heroes
	 * gives an empty Vector.
	 */
	public Vector getMergeCandidates(Hero teamMember) {
		Vector result = new Vector();
		GameState building = BarracksManager.getInstance().getBuildingById(
				BarracksManager.getInstance().getSelectedId());
		if (building == null)
			return result;
		Hero[] teamMembers = building.getHeroes();
		if ((teamMembers == null) || (teamMembers.length <= 0))
			return result;
		for (int i = 0; i < teamMembers.length; i++) {
			// Taken together the rating checks pass only rating 0; candidates also need a
			// multiplier at least the given hero's and a different slot, which leaves the hero
			// itself out.
			if ((teamMembers[i].getRating() != 1)
					&& (teamMembers[i].getRating() != 5)
					&& (teamMembers[i].getRating() == 0)
					&& (teamMembers[i].getRating() != 10)
					&& (teamMembers[i].getMultiplier() >= teamMember
							.getMultiplier())
					&& (teamMembers[i].getSlot() != teamMember.getSlot()))
				result.addElement(teamMembers[i]);
		}
		return result;
	}

	public int getMaxHeroCount() {
		// Count is the tool level divided by 5, rounded up and capped at 20, plus the remaining
		// slots: level 12 gives 3, level 10 gives 2, level 150 gives 20.
		int maxCount = 20;
		int itemCount = ToolManager.getInstance().getCurrentTool()
				.getLevel();
		int heroCount = 0;
		// 每5个向上取整，最多20
		if (itemCount % 5 != 0)
			heroCount = itemCount / 5 + 1;
		else
			heroCount = itemCount / 5;
		if (heroCount > maxCount)
			heroCount = maxCount;
		heroCount += ListPageCounter.getInstance().getRemainingSlots();
		return heroCount;
	}

	public AnimationSequence createStarSprite(int Multiplier, Hashtable params) {
		String nodeId = "";
		if (Multiplier <= 0) {
			nodeId = "星转_暗";
		} else {
			// The multiplier is grouped in fives, rounded up: 1 to 5 is level 1, 6 to 10 level 2,
			// 11 to 15 level 3; 0 or less and any level above 3 use the first key, and 7, for
			// example, picks 月转_暗.
			int level = Multiplier / 5;
			if (Multiplier % 5 != 0)
				level++;
			if (level == 1) {
				nodeId = "星转_暗";
			} else if (level == 2) {
				nodeId = "月转_暗";
			} else if (level == 3) {
				nodeId = "日转_暗";
			} else {
				nodeId = "星转_暗";
			}
		}
		// There is no fallback key here: a key missing from the table returns null.
		int index = iconTable.findAnimIndex(nodeId);
		if (index == -1) {
			return null;
		}
		AnimationSequence sp = new AnimationSequence(index, iconTable, params);
		return sp;
	}

	public String getStatusText(int i) {
		// Status text is looked up under 状态. followed by the number.
		String statusStr = this.languageBundle.getValue("状态." + i);
		return statusStr;
	}

	public Vector getMergeCandidatesByStar(Hero teamMember) {
		Vector result = new Vector();
		GameState building = BarracksManager.getInstance().getBuildingById(
				BarracksManager.getInstance().getSelectedId());
		if (building == null)
			return result;
		Hero[] teamMembers = building.getHeroes();
		if ((teamMembers == null) || (teamMembers.length <= 0))
			return result;
		for (int i = 0; i < teamMembers.length; i++) {
			// Same rating rule as getMergeCandidates, but candidates need vigor of at least
			// minLevel instead of a matching multiplier.
			if ((teamMembers[i].getRating() != 1)
					&& (teamMembers[i].getRating() != 5)
					&& (teamMembers[i].getRating() == 0)
					&& (teamMembers[i].getRating() != 10)
					&& (teamMembers[i].getVigor() >= minLevel)

					&& (teamMembers[i].getSlot() != teamMember.getSlot()))
				result.addElement(teamMembers[i]);
		}
		return result;
	}

	public AnimationSequence createBrightStarSprite(int Multiplier,
			Hashtable params) {
		String nodeId = "";
		if (Multiplier <= 0) {
			nodeId = "星转_亮";
		} else {
			// Same fives grouping as createStarSprite, using the bright keys.
			int level = Multiplier / 5;
			if (Multiplier % 5 != 0)
				level++;
			if (level == 1) {
				nodeId = "星转_亮";
			} else if (level == 2) {
				nodeId = "月转_亮";
			} else if (level == 3) {
				nodeId = "日转_亮";
			} else {
				nodeId = "星转_亮";
			}
		}
		int index = iconTable.findAnimIndex(nodeId);
		if (index == -1) {
			return null;
		}
		AnimationSequence sp = new AnimationSequence(index, iconTable, params);
		return sp;
	}

	/*
	 * 特殊兵种在前，其余在后，各自按位置排序
	 */
	public Vector getSortedUnits() {
		Vector special = new Vector();
		Vector normal = new Vector();
		Vector all = new Vector();
		// Heroes with rating 1, 5 or 10 are skipped, and the rest go to the special or normal list
		// by isSpecialType.
		GameState[] groups = BarracksManager.getInstance().getBuildings();
		if (groups != null) {
			for (int i = 0; i < groups.length; i++) {
				Hero s[] = groups[i].getHeroes();

				if (s != null) {
					for (int j = 0; j < s.length; j++) {
						if ((s[j].getRating() != 5) && (s[j].getRating() != 1)
								&& (s[j].getRating() != 10)) {
							if (isSpecialType(s[j]))
								special.addElement(s[j]);
							else {
								normal.addElement(s[j]);
							}
						}
					}
				}
			}
		}

		if (special.size() > 0) {
			// Selection sort by slot, ascending: each pass swaps the element at i with any earlier
			// one of higher slot, so the largest of 0..i ends at i; slots 4, 1, 3 become 1, 3, 4.
			for (int i = special.size() - 1; i > 0; i--) {
				for (int j = 0; j < i; j++) {
					Hero s1 = (Hero) special
							.elementAt(i);
					Hero s2 = (Hero) special
							.elementAt(j);
					if (s1.getSlot() < s2.getSlot()) {
						special.setElementAt(s1, j);
						special.setElementAt(s2, i);
					}
				}
			}
			for (int i = 0; i < special.size(); i++) {
				all.addElement(special.elementAt(i));
			}
		}
		// Normal heroes are sorted the same way and appended after the special ones.
		if (normal.size() > 0) {
			for (int i = normal.size() - 1; i > 0; i--) {
				for (int j = 0; j < i; j++) {
					Hero s1 = (Hero) normal
							.elementAt(i);
					Hero s2 = (Hero) normal
							.elementAt(j);
					if (s1.getSlot() < s2.getSlot()) {
						normal.setElementAt(s1, j);
						normal.setElementAt(s2, i);
					}
				}
			}
			for (int i = 0; i < normal.size(); i++) {
				all.addElement(normal.elementAt(i));
			}
		}
		return all;
	}

	public int countSpecialUnits() {
		int soldiers = 0;
		GameState[] buildings = BarracksManager.getInstance()
				.getBuildings();
		if (buildings != null) {
			for (int i = 0; i < buildings.length; i++) {
				Hero s[] = buildings[i].getHeroes();

				if (s != null) {
					for (int j = 0; j < s.length; j++) {
						// Only ratings 5 and 1 are skipped here, so special heroes with rating 10
						// are counted, unlike in getSortedUnits.
						if ((s[j].getRating() != 5)
								&& (s[j].getRating() != 1)) {
							if (isSpecialType(s[j])) {
								soldiers++;
							}
						}
					}
				}
			}
		}

		return soldiers;
	}

	public AnimationSequence createMoonDarkSprite(int Multiplier,
			Hashtable params) {
		String nodeId = "";
		if (Multiplier <= 0) {
			nodeId = "月转_暗";
		} else {
			// Same fives grouping, but level 1 and the fallback use the moon key and level 2 the
			// star key.
			int level = Multiplier / 5;
			if (Multiplier % 5 != 0)
				level++;
			if (level == 1) {
				nodeId = "月转_暗";
			} else if (level == 2) {
				nodeId = "星转_暗";
			} else if (level == 3) {
				nodeId = "日转_暗";
			} else {
				nodeId = "月转_暗";
			}
		}
		int index = iconTable.findAnimIndex(nodeId);
		if (index == -1) {
			return null;
		}
		AnimationSequence sp = new AnimationSequence(index, iconTable, params);
		return sp;
	}

	public AnimationSequence createMoonBrightSprite(int Multiplier,
			Hashtable params) {
		String nodeId = "";
		if (Multiplier <= 0) {
			nodeId = "月转_亮";
		} else {
			// Same mapping as createMoonDarkSprite, with the bright keys.
			int level = Multiplier / 5;
			if (Multiplier % 5 != 0) {
				level++;
			}
			if (level == 1) {
				nodeId = "月转_亮";
			} else if (level == 2) {
				nodeId = "星转_亮";
			} else if (level == 3) {
				nodeId = "日转_亮";
			} else {
				nodeId = "月转_亮";
			}
		}
		int index = iconTable.findAnimIndex(nodeId);
		if (index == -1) {
			return null;
		}
		AnimationSequence sp = new AnimationSequence(index, iconTable, params);
		return sp;
	}
}
