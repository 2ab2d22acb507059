/*
 * Type 2 action aimed at map cell (x,y). execute sends op 124 with the cell, the first target's
 * sight and the target slots, then op 181 with the selected id and the cell. getCost prices the
 * trip from the city named by that sight, so targets must not be empty.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

public class CellAttack extends Attack {
	private int x, y;
	private String label;

	public CellAttack(String label, int x, int y, Product2[] effects) {
		super(2, effects);
		this.x = x;
		this.y = y;
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void execute(Hero[] targets) {
		GameMIDlet.getDataStore().getClient().sendOp124(x, y, targets[0].getSight(), joinTargetIds(targets));
		GameMIDlet.getDataStore().getClient().sendOp181(BarracksManager.getInstance().getSelectedId(), x, y);
	}

	public int getCost(Hero[] targets) {
		GameState city = BarracksManager.getInstance().getBuildingById(targets[0].getSight());
		return computeDamage(true, city.getStats().getDraws(), city.getStats().getStreak(),x, y, targets);
	}

	public int getTargetX() {
		return x;
	}

	public int getTargetY() {
		return y;
	}
}
