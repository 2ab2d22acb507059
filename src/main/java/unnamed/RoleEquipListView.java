/*
 * Item picker for equipping. Choosing an item closes the list, shows a loading view, and sends op
 * 9 with the selected fief's rank and the item id.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.item.view.ItemListView;
import com.lorlevo.role.view.RoleResourceView;
import com.lorlevo.view.LoadingView;

public class RoleEquipListView extends ItemListView {
	
	final RoleResourceView view;
	
	public RoleEquipListView(RoleResourceView view, ItemData[] items) {
		super(items);
		this.view = view;
	}
	
	@Override
	public void onItemSelected(ItemData item) {
		getManager().pop(this);
		getManager().push(new LoadingView());
		// The view must already have a selected fief, and the string id must be numeric, since
		// Integer.parseInt throws NumberFormatException otherwise.
		GameMIDlet.getDataStore().getClient().sendOp9(RoleResourceView.getSelectedFief(this.view).getStats().getRank(), Integer.parseInt(item.getId()));
	}
	
}
