/*
 * Item picker for unequipping. Selection closes the list, shows a loading view, and sends op 10
 * with the selected fief's rank and the item id parsed as an integer, so that id must be numeric.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.item.view.ItemListView;
import com.lorlevo.role.view.RoleResourceView;
import com.lorlevo.view.LoadingView;

public class RoleUnequipListView extends ItemListView {
	
	final RoleResourceView view;
	
	public RoleUnequipListView(RoleResourceView view, ItemData[] items) {
		super(items);
		this.view = view;
	}
	
	@Override
	public void onItemSelected(ItemData item) {
		getManager().pop(this);
		getManager().push(new LoadingView());
		GameMIDlet.getDataStore().getClient().sendOp10(RoleResourceView.getSelectedFief(this.view).getStats().getRank(), Integer.parseInt(item.getId()));
	}
	
}
