/*
 * Item list shown from DeleteView. Picking any item sends the op6 request for the view's slot,
 * then returns to the field screen under a loading screen.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.building.view.DeleteView;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.item.view.ItemListView;
import com.lorlevo.view.LoadingView;

public class DeleteItemListView extends ItemListView {
	final DeleteView view;

	public DeleteItemListView(DeleteView deleteView, ItemData[] items) {
		super(items);
		view = deleteView;
	}

	@Override
	public void onItemSelected(ItemData item) {
		// The chosen item is not sent; only the view's index and the building's speed are.
		GameMIDlet.getDataStore().getClient().sendOp6(DeleteView.getIndex(view),
				DeleteView.getBuilding(view).getSpeed());
		getManager().backTo(FieldView.class);
		getManager().push(new LoadingView());
	}
}
