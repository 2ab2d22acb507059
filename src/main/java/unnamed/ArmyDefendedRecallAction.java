/*
 * Backs the recall confirmation dialog for one defending army: the title is the view's recall
 * prompt, and confirming shows a loading screen and sends the recall request with the army's
 * summary rank and difficulty.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.battle.view.ArmyDefendedView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class ArmyDefendedRecallAction extends ConfirmDialogHandler {
   final ArmyDefendedView view;
   final Dungeon army;

   public ArmyDefendedRecallAction(ArmyDefendedView view, Dungeon army) {
      this.view = view;
      this.army = army;
   }

   @Override
   public String getTitle() {
      return ArmyDefendedView.getRecallConfirmPrompt(this.view);
   }

   @Override
   public void onConfirm(ConfirmDialogView dialog) {
      // The loading screen is pushed before the request goes out, so the view is covered while it
      // is in flight.
      this.view.getManager().push(new LoadingView());
      GameMIDlet.getDataStore().getClient().sendOp175(this.army.getSummary().getRank(), this.army.getDifficulty());
   }
}
