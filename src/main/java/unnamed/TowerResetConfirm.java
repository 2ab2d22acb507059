/*
 * Confirm dialog that takes its title from the view's reset tip and, once confirmed, calls the
 * view's enterPractiseFromView.
 */
package unnamed;

import com.lorlevo.practise.view.TowerView;
import com.lorlevo.view.ConfirmDialogView;

public class TowerResetConfirm extends ConfirmDialogHandler {
	final TowerView view;

	public TowerResetConfirm(TowerView view) {
		this.view = view;
	}

	@Override
	public String getTitle() {
		return TowerView.getResetTip(this.view);
	}

	@Override
	public void onConfirm(ConfirmDialogView dialog) {
		TowerView.enterPractiseFromView(this.view);
	}

}
