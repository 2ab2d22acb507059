/*
 * Type 1 action against a tower, labelled with its nickname. getDraws and getStreak serve as its x
 * and y in op 181, the target coordinates and the cost. execute sends op 122 with the tower's
 * rank, the first target's sight and the target slots, then op 181 with the selected id and the
 * tower's point.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

public class TowerAttack extends Attack {
	private Summary tower;
	private String caption;

	public TowerAttack(Summary tower, Product2[] effects) {
		super(1, effects);
		this.tower = tower;
		caption = this.tower.getNickname();
	}

	public String getLabel() {
		return caption;
	}

	public void execute(Hero[] targets) {
		GameMIDlet.getDataStore().getClient().sendOp122(tower.getRank(), targets[0].getSight(), joinTargetIds(targets));
		GameMIDlet.getDataStore().getClient().sendOp181(BarracksManager.getInstance().getSelectedId(), tower.getDraws(), tower.getStreak());
	}

	public int getCost(Hero[] targets) {
		GameState city = BarracksManager.getInstance().getBuildingById(targets[0].getSight());
		return computeDamage(true, city.getStats().getDraws(), city.getStats().getStreak(),tower.getDraws(), tower.getStreak(), targets);
	}

	public int getTargetX() {
		return tower.getDraws();
	}

	public int getTargetY() {
		return tower.getStreak();
	}
}
