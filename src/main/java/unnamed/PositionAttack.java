/*
 * Type 0 action toward a Player's position, labelled with the player's guild. getMp and getGold
 * serve as the x and y coordinates in both requests, the target coordinates and the cost. execute
 * sends op 124 with that point, the first target's sight and the target slots, then op 181 with
 * the selected id and the point.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

public class PositionAttack extends Attack {

	private Player position;
	private String caption;

	public PositionAttack(Player position, Product2[] effects) {
		super(0, effects);
		this.position = position;
		caption = this.position.getGuild();
	}

	public String getLabel() {
		return caption;
	}

	public void execute(Hero[] targets) {
		GameMIDlet.getDataStore().getClient().sendOp124(position.getMp(), position.getGold(), targets[0].getSight(), joinTargetIds(targets));
		GameMIDlet.getDataStore().getClient().sendOp181(BarracksManager.getInstance().getSelectedId(), position.getMp(), position.getGold());
	}

	public int getCost(Hero[] targets) {
		GameState city = BarracksManager.getInstance().getBuildingById(targets[0].getSight());
		return computeDamage(true, city.getStats().getDraws(), city.getStats().getStreak(),position.getMp(), position.getGold(), targets);
	}

	public int getTargetX() {
		return position.getMp();
	}

	public int getTargetY() {
		return position.getGold();
	}
}
