/*
 * Payment dialog for the tower that shows a fixed message. Both choices send the same request with
 * the selected barracks id, passing true for gold and false for copper. Each choice pops the
 * dialog and then pushes a loading screen, so the loading screen is left on top while the request
 * is out.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.hero.view.HeroMoneyDialogView;
import com.lorlevo.practise.view.TowerView;
import com.lorlevo.view.LoadingView;

public class TowerHeroMoneyDialog extends HeroMoneyDialogView {
	final TowerView towerView;
	final String message;

	public TowerHeroMoneyDialog(TowerView towerView, int copper, int gold, boolean hideGold, String message) {
		super(copper, gold, hideGold);
		this.towerView = towerView;
		this.message = message;
	}

	@Override
	protected void payWithCopper(HeroMoneyDialogView dialog) {
		this.getManager().pop(dialog);
		this.getManager().push(new LoadingView());
		GameMIDlet.getDataStore().getClient().sendOp219(BarracksManager.getInstance().getSelectedId(), false);
	}

	@Override
	protected void payWithGold(HeroMoneyDialogView dialog) {
		this.getManager().pop(dialog);
		this.getManager().push(new LoadingView());
		GameMIDlet.getDataStore().getClient().sendOp219(BarracksManager.getInstance().getSelectedId(), true);
	}

	@Override
	public String getDescription(HeroMoneyDialogView dialog) {
		return this.message;
	}
}
