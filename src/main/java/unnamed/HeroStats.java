/*
 * Static formulas for a hero's stats: a troop base value scaled by the hero's weight is raised by
 * tech bonus rates from TechManager, equipment from EquipManager adds flat amounts, and three
 * rates combine into a combat power. It also formats percentage texts and draws two sprites
 * centred in a box. No state is kept, so each call reads the managers again.
 */
package unnamed;

/**
 *  将领特征计算器，负责计算将领的属性
 */

public class HeroStats {
	
	/**
	 * Looks up the tech slot, then the relic for its state's quantity and status, and turns the
	 * relic weight, a percentage, into a fraction: weight 25 gives 0.25, and no relic gives 0.
	 */
	public static double getBonusRate(int techId) {
		SweepSlot data = TechManager.getInstance().getSlot(techId);
		Box property = TechManager.getInstance().getRelic(data.getState().getQuantity(), data.getState().getStatus());
		if (property != null) {
			return property.getWeight() / 100.0D;
		}
		return 0.0D;
	}
	
	public static int getCombatPower(Hero unit) {
		// Heroes with no weight, rating 5 or sight 0 score 0 without touching troop data.
		if ((unit.getWeight() <= 0) || (unit.getRating() == 5) || (unit.getSight() == 0)) {
			return 0;
		}
		
		double a = calcAttackRate(unit);
		double d = calcDefenseRate(unit);
		double h = calcHpRate(unit);
		// Attack counts one tenth and hp one twentieth; the sum is divided by 100 and truncated,
		// e.g. a 5000, d 300 and h 4000 give (500 + 300 + 200) / 100 = 10.
		return (int) ((a / 10.0D + d + h / 20.0D)/100);
	}
	
	public static int getHpTotal(Hero unit, boolean includeEquip) {
		int hp = unit.getResist();
		int total = unit.getBlock() + hp;
		if (includeEquip) {
			AccountSettings[] equips = EquipManager.getInstance().getEquipsByType(unit.getSlot());
			for (int i = 0; i < equips.length; i++) {
				total += equips[i].getRetries();
			}
		}
		return total;
	}
	
	
	/*
	 * 先画sp2，再画sp1，均在区域内居中
	 */
	public static void drawCenteredSprites(Graphics g, AnimationSequence sp1, AnimationSequence sp2, int x, int y, int width, int height) {
		if (sp2 != null) {
			sp2.draw(g, (width - sp2.getFrameSize(0)) / 2 + x, (height - sp2.getAltFrameSize(0)) / 2 + y,0);
		}
		if (sp1 != null) {
			sp1.draw(g, (width - sp1.getFrameSize(0)) / 2 + x, (height - sp1.getAltFrameSize(0)) / 2 + y,0);
		}
	}

	
	/**
	 * Types 1 to 4 map to tech ids 11, 13, 12 and 14; any other type gets no bonus.
	 */
	public static double getTypeBonus(int type) {
		double bonus = 0;
		switch (type) {
		case 1:
			bonus = getBonusRate(11);
			break;
		case 2:
			bonus = getBonusRate(13);
			break;
		case 3:
			bonus = getBonusRate(12);
			break;
		case 4:
			bonus = getBonusRate(14);
		}
		return bonus;
	}
	

	public static double calcAttackRate(Hero unit) {
		StyleSheet troop = TroopRegistry.getInstance().getTroop(unit.getBonus());
		int a = troop.getColorIndex();
		// Troop base times weight times one plus the summed rates, then the equipment sum from
		// sumHpBonus times 100 is added.
		return a * unit.getWeight() * 
				(1.0D + getBonusRate(7) + getBonusRate(8) + getTypeBonus(troop.getFontSize()))
			 + sumHpBonus(unit) * 100;
	}
	
	public static int getAttackTotal(Hero unit, boolean includeEquip) {
		int atk = unit.getCrit();
		int total = unit.getCounter() + atk;
		if (includeEquip) {
			AccountSettings[] equips = EquipManager.getInstance().getEquipsByType(unit.getSlot());
			for (int i = 0; i < equips.length; i++) {
				total += equips[i].getTimeout();
			}
		}
		return total;
	}
	
	
	public static double calcDefenseRate(Hero unit) {
		StyleSheet troop = TroopRegistry.getInstance().getTroop(unit.getBonus());
		int d = troop.getBorderWidth();
		return d * unit.getWeight() * 
				(1.0D + getBonusRate(7) + getBonusRate(10) + getTypeBonus(troop.getFontSize()))
			 + sumDefenseBonus(unit) * 100;
	}
	
	public static int getDefenseTotal(Hero unit, boolean includeEquip) {
		int dmg = unit.getDodge();
		int total = unit.getRegen() + dmg;
		SweepSlot sd = TechManager.getInstance().getSlot(6);
		Box bd = TechManager.getInstance().getRelic(sd.getState().getQuantity(), sd.getState().getStatus());
		if (bd != null) {
			// The tech 6 percentage applies to the hero's own defence before equipment is added,
			// with integer truncation: 205 at 15% gives 235.
			total = total * (100 + bd.getWeight()) / 100;
		}
		if (includeEquip) {
			AccountSettings[] equips = EquipManager.getInstance().getEquipsByType(unit.getSlot());
			for (int i = 0; i < equips.length; i++) {
				total += equips[i].getRegion();
			}
		}
		return total;
	}

	public static double calcHpRate(Hero unit) {
		StyleSheet troop = TroopRegistry.getInstance().getTroop(unit.getBonus());
		int h = troop.getBorderRadius();
		return h * unit.getWeight() * 
				(1.0D + getBonusRate(9) + getBonusRate(10) + getTypeBonus(troop.getFontSize()))
				+ sumSpeedBonus(unit) * 100;
	}
	
	public static int sumHpBonus(Hero unit) {
		AccountSettings[] equips = EquipManager.getInstance().getEquipsByType(unit.getSlot());
		int total = 0;
		for (int i = 0; i < equips.length; i++) {
			total += equips[i].getLastLoginDay();
		}
		return total;
	}
	
	public static int sumDefenseBonus(Hero unit) {
		AccountSettings[] equips = EquipManager.getInstance().getEquipsByType(unit.getSlot());
		int total = 0;
		for (int i = 0; i < equips.length; i++) {
			total += equips[i].getFailCount();
		}
		return total;
	}
	
	public static int sumSpeedBonus(Hero unit) {
		AccountSettings[] equips = EquipManager.getInstance().getEquipsByType(unit.getSlot());
		int total = 0;
		for (int i = 0; i < equips.length; i++) {
			total += equips[i].getLanguage();
		}
		return total;
	}
	
	public static String getHpPercentText(Hero unit) {
		int total = getHpTotal(unit, true);
		// The int addition runs before string concatenation, so a total of 1000 gives ceil(1000 *
		// 0.3 / 200 * 100) = 150, plus 100, i.e. "250%".
		return (int) Math.ceil(total * 0.3D / 200.0D * 100.0D) + 100 + "%";
	}
	
	public static String getAttackPercentText(Hero unit) {
		int total = getAttackTotal(unit, true);
		return (int) Math.ceil(total * 0.3D / 200.0D * 100.0D) + 100 + "%";
	}
	
	public static int getPowerScore(Hero unit) {
		// Each win counts 20 on a base of 100, plus three times the defence total with tech and
		// equipment; e.g. 5 wins and defence 50 give 350.
		return unit.getWins() * 20 + 100 + getDefenseTotal(unit, true) * 3;
	}
}
