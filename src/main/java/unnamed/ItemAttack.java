/*
 * Type 6 action that uses an item. The label and name come from the Section's note and hint, and
 * execute sends op 190 with the item id, the target slots and the Section's index.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

public class ItemAttack extends Attack {

	private int itemId;
	private Section item;

	public ItemAttack(int itemId, Section item, Product2[] effects) {
		super(6, effects);
		this.itemId = itemId;
		this.item = item;

	}

	public String getLabel() {
		return item.getNote();
	}

	public void execute(Hero[] targets) {
		GameMIDlet.getDataStore().getClient().sendOp190(itemId,joinTargetIds(targets), item.getIndex());
	}

	public int getCost(Hero[] targets) {
		return 0;
	}

	public String getName() {
		return item.getHint();
	}
}
