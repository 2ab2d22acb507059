/*
 * Confirmation for recalling a march. Its title comes from the situation view, and confirming
 * shows a loading view and sends op 175 with the march summary's rank and the march difficulty.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.battle.view.MilitarySituationView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class MilitaryRecallDialog extends ConfirmDialogHandler {

	final MilitarySituationView view;
	final Dungeon march;

	public MilitaryRecallDialog(MilitarySituationView owner,
			Dungeon troop) {
		this.view = owner;
		this.march = troop;
	}

	@Override
	public String getTitle() {
		return MilitarySituationView.getConfirmTitle(view);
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
