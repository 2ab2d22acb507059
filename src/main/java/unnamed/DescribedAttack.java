/*
 * Type 10 action whose label and name come from the Letter's footer and body. execute sends op 270
 * with the id and the target slots, and the action costs nothing.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

public class DescribedAttack extends Attack {
	private int id;
	private Letter description2;

	public DescribedAttack(int id, Letter description2, Product2[] effects) {
		super(10, effects);
		this.id = id;
		this.description2 = description2;
	}

	public String getLabel() {		
		return description2.getFooter();
	}

	public void execute(Hero[] targets) {
		GameMIDlet.getDataStore().getClient().sendOp270(id, joinTargetIds(targets));
	}

	public int getCost(Hero[] targets) {
		return 0;
	}

	public String getName() {
		return description2.getBody();
	}
}
