/*
 * Backs a confirmation dialog whose title is the view's cancel prompt; confirming triggers the
 * view's battle cancel only when the target's gold is at least the value returned by the battle
 * info's getHeight, and otherwise shows the view's gold shortage message.
 */
package unnamed;

import com.lorlevo.battle.view.BattleStationJoinView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.InfoDialogView;

public class BattleStationJoinAction extends ConfirmDialogHandler {
   final BattleStationJoinView view;

   public BattleStationJoinAction(BattleStationJoinView view) {
      this.view = view;
   }

   @Override
   public String getTitle() {
      return BattleStationJoinView.getCancelPromptText(this.view);
   }

   @Override
   public void onConfirm(ConfirmDialogView dialog) {
      // Equal amounts pass; for example 50 gold against a value of 50 goes ahead.
      if(PositionTracker.getInstance().getTarget().getGold() >= BattleState.getInstance().getBattleInfo().getHeight()) {
         BattleStationJoinView.triggerCancelBattle(this.view);
      } else {
         this.view.getManager().push(new InfoDialogView(BattleStationJoinView.getGoldShortText(this.view)));
      }

   }
}
