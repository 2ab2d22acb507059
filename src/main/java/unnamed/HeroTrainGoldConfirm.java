package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.hero.view.HeroTrainInfoView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;

/**
 * Confirmation dialog handler for a gold expense.
 * 
 * <p>
 * Presents the required gold amount and either issues an expense request or
 * shows an insufficient-resources message depending on the current total.
 * </p>
 */
public class HeroTrainGoldConfirm extends ConfirmDialogHandler {
	final HeroTrainInfoView view;

	public HeroTrainGoldConfirm(HeroTrainInfoView view) {
		this.view = view;
	}

	@Override
	public String getTitle() {
		String confirm = TextUtil.replaceAll(HeroTrainInfoView.getAddSlotTip(view), "${gold}", String.valueOf(HeroTrainInfoView.getSequenceCost(view)));
		return confirm;
	}

	@Override
	public void onConfirm(ConfirmDialogView p) {
		// The gold check runs on the client before any request; on shortage no loading view is
		// pushed and nothing is sent.
		if (PositionTracker.getInstance().getTarget().getGold() < HeroTrainInfoView.getSequenceCost(view)) {
			Screen dialog = new InfoDialogView(HeroTrainInfoView.getGoldLackText(view));
			view.getManager().push(dialog);
		} else {
			// The loading view is shown first; the train response handler removes it as the top
			// screen.
			Screen loading = new LoadingView();
			view.getManager().push(loading);
			GameMIDlet.getDataStore().getClient().sendOp200();
		}
	}
}
