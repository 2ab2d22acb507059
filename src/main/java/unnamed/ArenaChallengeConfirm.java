/*
 * Confirm dialog for an arena challenge. It shows the given text, and on confirm compares the
 * tracked target's gold with the required amount before it shows a loading view and sends the
 * challenge request.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.arena.view.ArenaMainView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;

/**
 * 点击挑战后的确认事件
 *
 */
public class ArenaChallengeConfirm extends ConfirmDialogHandler {

	final String text;
	final ArenaMainView view;
	final int requiredLevel;

	public ArenaChallengeConfirm(ArenaMainView view, String text, int requiredLevel) {
		this.view = view;
		this.text = text;
		this.requiredLevel = requiredLevel;
	}

	@Override
	public String getTitle() {
		return text;
	}

	@Override
	public void onConfirm(ConfirmDialogView confirm) {
		int level = PositionTracker.getInstance().getTarget().getGold();
		// Below the threshold nothing is sent; for example, 80 against 100 only shows the shortage
		// message.
		if (level < requiredLevel) {
			view.getManager().push(
					new InfoDialogView(ArenaMainView.getGoldShortageText(view)));
		} else {
			view.getManager().push(new LoadingView());
			GameMIDlet.getDataStore().getClient().sendOp253();
		}
	}
}
