/*
 * Confirm dialog whose title fills the gold placeholder of the gold reset tip with the view's
 * remaining tries value. On confirm, that same value is compared with the tracked target's gold.
 * Too little gold shows the shortage tip; otherwise the view's openRankFromView runs.
 */
package unnamed;

import com.lorlevo.practise.view.TowerView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.InfoDialogView;

public class TowerUnlockConfirm extends ConfirmDialogHandler {
	final TowerView view;

	public TowerUnlockConfirm(TowerView view) {
		this.view = view;
	}

	@Override
	public String getTitle() {
		return TextUtil.replaceAll(TowerView.getGoldResetTip(this.view), "${gold}", String.valueOf(TowerView.getRemainingTries(this.view)));
	}

	@Override
	public void onConfirm(ConfirmDialogView dialog) {
		if(PositionTracker.getInstance().getTarget().getGold() < TowerView.getRemainingTries(this.view)) {
			this.view.getManager().push(new InfoDialogView(TowerView.getGoldShortageTip(this.view)));
		} else {
			TowerView.openRankFromView(this.view);
		}
	}

}
