/*
 * Dialog that shows a server error message. On confirm, it offers the build queue items in an
 * ItemChooseListView over the field screen.
 */
package unnamed;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.view.ConfirmDialogView;

public class ErrorConfirmDialog extends ConfirmDialogHandler {
	/**
	 * Kept so that ItemChooseListView can reach this field view's city.
	 */
	final FieldView fieldView;
	final EmptyResponse errorResponse;

	public ErrorConfirmDialog(FieldView fieldView, EmptyResponse errorResponse) {
		this.fieldView = fieldView;
		this.errorResponse = errorResponse;
	}

	@Override
	public String getTitle() {
		return errorResponse.get_errorMsg();
	}

	@Override
	public void onConfirm(ConfirmDialogView dialog) {
		fieldView.getManager().push(new ItemChooseListView(this, ItemCategoryManager.getInstance().getBuildQueueItems()));
	}
}
