/*
 * Confirm-dialog callbacks for a battle report mail. The dialog title is the mail view's
 * truce-cancel tip. Confirming builds a TowerAttack from the report summary and pushes a follow-up
 * screen on the view's screen manager.
 */
package unnamed;

import com.lorlevo.battle.view.HeroSelectListView;
import com.lorlevo.fight.view.BattleAdjustMenuView;
import com.lorlevo.mail.view.BattleReportMailView;
import com.lorlevo.view.ConfirmDialogView;

public class BattleReportConfirmHandler extends ConfirmDialogHandler {
	final BattleReportMailView view;
	
	public BattleReportConfirmHandler(BattleReportMailView battleReportMailView) {
		view = battleReportMailView;
	}

	@Override
	public String getTitle() {
		return BattleReportMailView.getTruceCancelTip(view);
	}
	
	@Override
	public void onConfirm(ConfirmDialogView dialogView) {
		TowerAttack attack = new TowerAttack(BattleReportMailView.getReport(view).getSummary(), null);
		
		// HeroSelectListView is pushed only when BarracksManager reports an available unit;
		// otherwise the same attack goes straight to BattleAdjustMenuView.
		if (BarracksManager.getInstance().hasAnyUnitAvailable()) {
			view.getManager().push(new HeroSelectListView(attack));
		} else {
			view.getManager().push(new BattleAdjustMenuView(attack));
		}
	}
	
}
