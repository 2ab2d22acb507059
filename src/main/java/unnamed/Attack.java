/*
 * Base type for battle actions. Each subclass fixes a numeric action type, supplies a label, sends
 * its request in execute and prices it in getCost, often through the shared computeDamage. The
 * type number selects the name, description and icon texts from BattleStrings, and it selects the
 * constants that computeDamage uses.
 */
package unnamed;

public abstract class Attack {

	private int attackType;
	private Product2[] effects;
	protected Hero[] targets;
	private String name,description,iconName;

	public Attack(int attackType,Product2[] effects)
	{
		this.attackType = attackType;
		this.effects = effects;
		name = BattleStrings.getInstance().getTaskText(attackType);
		description = BattleStrings.getInstance().getActionText(attackType);
		iconName = BattleStrings.getInstance().getActionDoneText(attackType);

	}

	public abstract String getLabel();
	public abstract void execute(Hero[] targets);
	public abstract int getCost(Hero[] targets);

	public boolean isRepeatable() {
		return true;
	}

	public String getDescription() {
		return description;
	}

	public String getIconName() {
		return iconName;
	}

	public String getName() {
		return name;
	}

	/**
	 * Builds a comma-separated list of target slots: slots 3 and 7 give "3,7", and an empty array
	 * gives an empty string.
	 */
	public String joinTargetIds(Hero[] targets)
	{
		StringBuffer result = new StringBuffer();
		for (int i=0; i<targets.length; i++)
		{
			result.append(targets[i].getSlot());
			if (i<targets.length-1)
			  result.append(',');
		}
		return result.toString();
	}

	protected int computeDamage(boolean structure,int tx,int ty,int sx,int sy,Hero[] targets)
	{
		// the slowest troop sets the pace
		int d;
		// Starts at Integer.MAX_VALUE so the first target's ratio always replaces it.
		double base = Integer.MAX_VALUE;
		for (int i=0; i<targets.length; i++) {
			d = targets[i].getBonus();
			StyleSheet structure2 = TroopRegistry.getInstance().getTroop(d);
			double ratio = structure2.getShadowDepth();
			if (structure2.getFontSize() == 4) {
				SweepSlot defined = TechManager.getInstance().getSlot(14);
				Box p = TechManager.getInstance().getRelic(14, defined.getState().getStatus());
				if (p != null) {
					// The relic weight acts as a percentage bonus: weight 20 turns ratio 50 into
					// 50*120/100 = 60.
					ratio = ratio * (p.getWeight() + 100) / 100;
				}
			}
			if (ratio < base)
				base = ratio;
		}
		double distance = MathUtil.distance(tx, ty, sx, sy);
		int def;
		switch (attackType) {
			case 0:
			case 7: {
				def = BarracksManager.categoryOne;
			}
			break;
			case 1: {
				def = BarracksManager.categoryThree;
			}
			break;
			case 2:
			case 3: {
				def = BarracksManager.categoryTwo;
			}
			break;
			default:
				def = 0;
				break;
		}
		// Example: distance 10, def 6 and base 50 give 10*6/0.5 = 120, so a larger base lowers the
		// result. Types other than 0, 1, 2, 3 and 7 use def 0, so their result is 0.
		int result = (int)(distance*def/(base/100.0));

		// Only structure targets add the fixed per-type extra, and only for the same types that
		// have a category constant.
		if (structure)
			switch (attackType) {
				case 0:
				case 7: {
					result += BarracksManager.categoryFour;
				}
				break;
				case 1: {
					result += BarracksManager.categorySix;
				}
				break;
				case 2:
				case 3: {
					result += BarracksManager.categoryFive;
				}
				break;
			}
		return result;
	}

	/**
	 * Default target coordinates for actions that have no map point; subclasses that do have one
	 * override these.
	 */
	public int getTargetX()
	{
		return 0;
	}

	public int getTargetY()
	{
		return 0;
	}

	public Hero[] getTargets() {
		return targets;
	}
}
