/*
 * Item picker for nation quests that closes itself, shows a loading view and sends a quest request
 * once an item is chosen.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.item.view.ItemListView;
import com.lorlevo.nation.view.NationQuestView;
import com.lorlevo.view.LoadingView;

public class NationQuestItemListView extends ItemListView {
	final NationQuestView questView;

	public NationQuestItemListView(NationQuestView questView, ItemData[] items) {
		super(items);
		this.questView = questView;
	}

	@Override
	public void onItemSelected(ItemData item) {
		// Removes the picker first, so the loading view sits on the quest view.
		getManager().pop(this);
		getManager().push(new LoadingView());
		GameMIDlet.getDataStore().getClient().sendOp245();
	}
}
