/*
 * Confirms starting research from the tech list. The title comes from the view. Confirming shows a
 * loading screen, then sends the request with the building's slot index, the selected tech's
 * quantity and the view's gold mode flag.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.tech.view.TechListView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class TechListConfirmHandler extends ConfirmDialogHandler {

	final TechListView listView;

	public TechListConfirmHandler(TechListView listView2) {
		listView = listView2;
	}

	@Override
	public String getTitle() {
		return TechListView.getConfirmText(listView);
	}

	@Override
	public void onConfirm(ConfirmDialogView confirmDialogView) {
		listView.getManager().push(new LoadingView());
		GameMIDlet.getDataStore().getClient().sendOp85(TechListView.getBuilding(listView).getSlotIndex(),
				TechListView.getSelectedTech(listView).getState().getQuantity(), TechListView.isGoldModeOf(listView));
	}
}
