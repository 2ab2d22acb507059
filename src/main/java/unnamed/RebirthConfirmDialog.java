/*
 * Confirms a rebirth. The title chooses between two messages depending on whether an input string
 * was given. Confirming shows a loading screen and sends op 25 with the selected barracks id, the
 * hero's slot and the input.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.hero.view.HeroRebirthView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class RebirthConfirmDialog extends ConfirmDialogHandler {

   final HeroRebirthView view;
   final String input;

   public RebirthConfirmDialog(HeroRebirthView view, String input) {
      this.view = view;
      this.input = input;
   }

   @Override
   public String getTitle() {
      // Null or empty input selects the item message, and any non-empty input selects the hero
      // message.
      return input != null && input.length() > 0 ? HeroRebirthView.getHeroConfirmMsg(view) : HeroRebirthView.getItemConfirmMsg(view);
   }

   @Override
   public void onConfirm(ConfirmDialogView confirmDialogView) {
      view.getManager().push(new LoadingView());
      // The loading screen is pushed before sending, and the result callback later pops it as the
      // top screen.
      GameMIDlet.getDataStore().getClient().sendOp25(BarracksManager.getInstance().getSelectedId(), HeroRebirthView.getHeroData(this.view).getSlot(), input);
   }
}
