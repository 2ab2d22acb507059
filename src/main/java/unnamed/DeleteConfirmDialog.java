/*
 * Confirmation dialog for a demolish request from DeleteView. Its title is the view's confirm
 * text, and confirming sends the request, returns to the field screen and shows a loading screen.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.building.view.DeleteView;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class DeleteConfirmDialog extends ConfirmDialogHandler {
	final DeleteView view;

	public DeleteConfirmDialog(DeleteView deleteView) {
		view = deleteView;
	}

	@Override
	public String getTitle() {
		return DeleteView.getConfirmText(view);
	}

	@Override
	public void onConfirm(ConfirmDialogView dialog) {
		// The request carries the view's index and the building's speed value.
		GameMIDlet.getDataStore().getClient().sendOp3(DeleteView.getIndex(view),
				DeleteView.getBuilding(view).getSpeed());
		view.getManager().backTo(FieldView.class);
		view.getManager().push(new LoadingView());
	}
}
