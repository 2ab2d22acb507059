/*
 * Handles server replies for the defended-army view: a recall result replaces the top screen with
 * a success or error dialog, and a mission progress update reloads the view's army list.
 */
package unnamed;

import com.lorlevo.battle.view.ArmyDefendedView;
import com.lorlevo.view.InfoDialogView;

public class ArmyDefendedResponseHandler extends GameListenerAdapter {
   final ArmyDefendedView view;

   public ArmyDefendedResponseHandler(ArmyDefendedView view) {
      this.view = view;
   }

   @Override
   public void onAv(EmptyResponse response) {
      // The top screen is dropped first in both outcomes, so the dialog takes its place rather
      // than stacking over it.
      this.view.getManager().pop(this.view.getManager().top());
      if(response.get_ok() == 1) {
         this.view.getManager().push(new InfoDialogView(ArmyDefendedView.getRecallSuccessPrompt(this.view)));
      } else {
         this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
      }

   }

   @Override
   public void handle(MissionProgress progress) {
      // A null progress is ignored and the list is left as it was.
      if(progress != null) {
         // Armies are re-read from the battle state and the scroll is reset, so the rebuilt list
         // starts at its top.
         ArmyDefendedView.setArmies(this.view, BattleState.getInstance().getRightCards());
         ArmyDefendedView.refreshEntries(this.view);
         ArmyDefendedView.getList(this.view).resetScroll();
      }

   }
}
