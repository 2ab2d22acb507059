/*
 * Item list on the situation view for a march. Picking an item closes the list, shows a loading
 * view and sends op 307 with the summary's rank, the difficulty and the item id.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.battle.view.SituationView;
import com.lorlevo.item.view.ItemListView;
import com.lorlevo.view.LoadingView;

public class SituationSpeedUpList extends ItemListView {

	final SituationView view;
	final Dungeon march;

	public SituationSpeedUpList(SituationView owner,
			ItemData[] troops, Dungeon troop) {
		super(troops);
		this.view = owner;
		this.march = troop;
	}

	@Override
	public void onItemSelected(ItemData troop) {
		getManager().pop(this);
		getManager().push(new LoadingView());
		GameMIDlet.getDataStore()
				.getClient()
				.sendOp307(march.getSummary().getRank(),
						march.getDifficulty(),
						troop.getId());
	}

}
