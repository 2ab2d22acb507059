/*
 * Type 5 action against another unit's GameState. execute sends op 26 with the selected id, the
 * target slots and the unit's rank. getCost prices travel from the first target's city to the
 * unit, without the structure extra.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

public class UnitAttack extends Attack {

	private GameState unit;
	private String caption;

	public UnitAttack(GameState unit, Product2[] effects) {
		super(5, effects);
		this.unit = unit;
		// A unit named A with draws 12 and streak 34 is labelled "A(12,34)".
		caption = this.unit.getStats().getNickname() + "("+this.unit.getStats().getDraws() + "," + this.unit.getStats().getStreak() + ")";
	}

	public String getLabel() {
		return caption;
	}

	public void execute(Hero[] targets) {
		GameMIDlet.getDataStore().getClient().sendOp26(BarracksManager.getInstance().getSelectedId(),joinTargetIds(targets), unit.getStats().getRank());
	}

	public int getCost(Hero[] targets) {
		GameState city = BarracksManager.getInstance().getBuildingById(targets[0].getSight());
		return computeDamage(false, city.getStats().getDraws(), city.getStats().getStreak(),unit.getStats().getDraws(), unit.getStats().getStreak(), targets);
	}
}
