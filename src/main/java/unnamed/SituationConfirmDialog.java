/*
 * Confirmation dialog on the situation view. Its title comes from the view, and confirming shows a
 * loading view and sends op 175 with the march summary's rank and difficulty.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.battle.view.SituationView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class SituationConfirmDialog extends ConfirmDialogHandler {

	final SituationView view;
	final Dungeon march;

	public SituationConfirmDialog(SituationView owner, Dungeon troop) {
		this.view = owner;
		this.march = troop;
	}

	@Override
	public String getTitle() {
		return SituationView.getConfirmTitle(view);
	}

	@Override
	public void onConfirm(ConfirmDialogView source) {
		view.getManager().push(new LoadingView());
		GameMIDlet.getDataStore()
				.getClient()
				.sendOp175(march.getSummary().getRank(),
						march.getDifficulty());
	}

}
