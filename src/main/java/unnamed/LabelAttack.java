/*
 * Type 9 action with a fixed label and no effects. execute sends op 248 with the target slots; the
 * action costs nothing and cannot be repeated.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

public class LabelAttack extends Attack {
	private String label;
	public LabelAttack(String label) {
		super(9, null);
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void execute(Hero[] targets) {
		GameMIDlet.getDataStore().getClient().sendOp248(joinTargetIds(targets));
	}

	public int getCost(Hero[] targets) {
		return 0;
	}

	public boolean isRepeatable() {
		return false;
	}

}
