/*
 * Confirm-dialog logic for an enemy fief: the dialog title comes from the info view's message, and
 * confirming builds a TowerAttack on that view's fief.
 */
package unnamed;

import com.lorlevo.battle.view.HeroSelectListView;
import com.lorlevo.fight.view.BattleAdjustMenuView;
import com.lorlevo.fight.view.EnemyFiefInfoView;
import com.lorlevo.view.ConfirmDialogView;

public class EnemyFiefInfoHandler extends ConfirmDialogHandler {
	final EnemyFiefInfoView view;

	public EnemyFiefInfoHandler(EnemyFiefInfoView FiefInfoView) {
		this.view = FiefInfoView;
	}

	@Override
	public String getTitle() {
		return EnemyFiefInfoView.getDialogMessage(this.view);
	}

	@Override
	public void onConfirm(ConfirmDialogView ConfirmDialogView) {
		TowerAttack action = new TowerAttack(EnemyFiefInfoView.getFief(this.view),
																	   null);
		// When any unit is available, a HeroSelectListView opens with the action; otherwise a
		// BattleAdjustMenuView receives the same action.
		if (BarracksManager.getInstance().hasAnyUnitAvailable()) {
			HeroSelectListView HeroSelectListView = new HeroSelectListView(action);
			this.view.getManager().push(HeroSelectListView);
		} else {
			BattleAdjustMenuView BattleAdjustMenuView = new BattleAdjustMenuView(action);
			this.view.getManager().push(BattleAdjustMenuView);
		}
	}
}
