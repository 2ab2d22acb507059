/*
 * Confirm dialog for a gold payment on the tower view, whose title fills the pending cost into the
 * gold placeholder of the auto battle tip. On confirm, too little gold on the tracked target shows
 * the shortage tip; otherwise the view's openHeroSelect runs.
 */
package unnamed;

import com.lorlevo.practise.view.TowerView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.InfoDialogView;

public class TowerBuyConfirm extends ConfirmDialogHandler {
	final TowerView view;

	public TowerBuyConfirm(TowerView view) {
		this.view = view;
	}

	@Override
	public String getTitle() {
		return TextUtil.replaceAll(TowerView.getAutoBattleTip(this.view), "${gold}", String.valueOf(TowerView.getPendingCost(this.view)));
	}

	@Override
	public void onConfirm(ConfirmDialogView dialog) {
		if(PositionTracker.getInstance().getTarget().getGold() < TowerView.getPendingCost(this.view)) {
			this.view.getManager().push(new InfoDialogView(TowerView.getGoldShortageTip(this.view)));
		} else {
			TowerView.openHeroSelect(this.view);
		}
	}
}
