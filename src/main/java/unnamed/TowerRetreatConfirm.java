/*
 * Confirm dialog whose title is the view's close tip; confirming pops the tower view itself from
 * the screen stack.
 */
package unnamed;

import com.lorlevo.practise.view.TowerView;
import com.lorlevo.view.ConfirmDialogView;

public class TowerRetreatConfirm extends ConfirmDialogHandler {
	final TowerView view;

	public TowerRetreatConfirm(TowerView view) {
		this.view = view;
	}

	@Override
	public String getTitle() {
		return TowerView.getCloseTip(this.view);
	}

	@Override
	public void onConfirm(ConfirmDialogView dialog) {
		this.view.getManager().pop(this.view);
	}

}
