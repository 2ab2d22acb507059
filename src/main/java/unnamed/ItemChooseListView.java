/*
 * Item list opened from ErrorConfirmDialog. Choosing an item closes the list, shows a loading
 * screen and sends the op0 request with the city rank of the field view.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.item.view.ItemListView;
import com.lorlevo.view.LoadingView;

class ItemChooseListView extends ItemListView {
	final ErrorConfirmDialog dialog;

	ItemChooseListView(ErrorConfirmDialog errorDialog, ItemData[] items) {
		super(items);
		dialog = errorDialog;
	}

	@Override
	public void onItemSelected(ItemData item) {
		// The chosen item is not part of the request.
		getManager().pop(getManager().top());
		getManager().push(new LoadingView());
		GameMIDlet.getDataStore().getClient().sendOp0(FieldView.getCityModel(dialog.fieldView).getStats().getRank());
	}
}
