/*
 * Confirmation handler for a fief info screen: it shows the view's truce-cancel prompt as its
 * title and, on confirm, pushes a screen that carries a TowerAttack for that fief.
 */
package unnamed;

import com.lorlevo.battle.view.HeroSelectListView;
import com.lorlevo.city.view.FiefInfoView;
import com.lorlevo.fight.view.BattleAdjustMenuView;
import com.lorlevo.view.ConfirmDialogView;

public class FiefInfoConfirmAction extends ConfirmDialogHandler {

    final FiefInfoView view;

    public FiefInfoConfirmAction(FiefInfoView view) {
        super();
        this.view = view;
    }

    @Override
    public String getTitle() {
        return FiefInfoView.getTruceCancelPrompt(view);
    }

    @Override
    public void onConfirm(ConfirmDialogView dialog) {
        TowerAttack callback = new TowerAttack(FiefInfoView.getFief(view), null);
        // With any unit available the hero selection list opens; otherwise the battle adjust menu
        // opens, and both get the same callback.
        if (BarracksManager.getInstance().hasAnyUnitAvailable()) {
            view.getManager().push(new HeroSelectListView(callback));
        } else {
            view.getManager().push(new BattleAdjustMenuView(callback));
        }
    }
}
