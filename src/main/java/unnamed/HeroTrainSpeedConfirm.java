/*
 * On confirm, pushes a LoadingView and sends op 167 with the selected hero's sight and slot. The
 * title is the view's stop-train tip. view.hero is read at confirm time, so it must be set by
 * then.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.hero.view.HeroTrainInfoView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

/**
 * Confirmation dialog for speeding up training.
 */
public class HeroTrainSpeedConfirm extends ConfirmDialogHandler {
	final HeroTrainInfoView view;

	public HeroTrainSpeedConfirm(HeroTrainInfoView view) {
		this.view = view;
	}

	@Override
	public String getTitle() {
		return HeroTrainInfoView.getStopTrainTip(view);
	}

	@Override
	public void onConfirm(ConfirmDialogView p) {
		Screen loading = new LoadingView();
		view.getManager().push(loading);
		GameMIDlet.getDataStore().getClient().sendOp167(view.hero.getSight(), view.hero.getSlot());
	}

}
