/*
 * Type 12 action on a Battle, labelled with its description. execute sends op 301 with the
 * battle's round, the selected id and the target slots, and the action costs nothing.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

public class FieldAttack extends Attack {
	private Battle field;
	public FieldAttack(Product2[] effects, Battle field) {
		super(12, effects);
		this.field = field;
	}

	public String getLabel() {
		return super.getDescription();
	}

	public void execute(Hero[] targets) {
		GameMIDlet.getDataStore().getClient().sendOp301(field.getRound(),BarracksManager.getInstance().getSelectedId(), joinTargetIds(targets));
	}

	public int getCost(Hero[] targets) {
		return 0;
	}
}
