/*
 * Item picker whose selection closes the list, shows a loading view, and sends op 165 with the
 * item id string as it is, without parsing it.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.item.view.ItemListView;
import com.lorlevo.role.view.RoleStatusView;
import com.lorlevo.view.LoadingView;

public class RoleStatusItemList extends ItemListView {
	
	final RoleStatusView view;
	
	public RoleStatusItemList(RoleStatusView view, ItemData[] items) {
		super(items);
		this.view = view;
	}
	
	@Override
	public void onItemSelected(ItemData item) {
		getManager().pop(this);
		getManager().push(new LoadingView());
		GameMIDlet.getDataStore().getClient().sendOp165(item.getId());
	}
	
}
