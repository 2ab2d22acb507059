/*
 * Supplies the confirm dialog shown from an item check view, using the view's discard tip as its
 * title. Confirming closes that view, shows a loading view and sends operation 210 with the title
 * of the selected item.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.item.view.ItemCheckView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class ItemCheckConfirm extends ConfirmDialogHandler {
   final ItemCheckView view;

   public ItemCheckConfirm(ItemCheckView view) {
      this.view = view;
   }

   @Override
   public String getTitle() {
      return ItemCheckView.getDiscardTip(this.view);
   }

   @Override
   public void onConfirm(ConfirmDialogView dialog) {
      // The check view is popped before the loading view is pushed, so the loading view takes its
      // place while the request is pending.
      this.view.getManager().pop(ItemCheckView.getSelfView(this.view));
      this.view.getManager().push(new LoadingView());
      GameMIDlet.getDataStore().getClient().sendOp210(this.view.item.getItem().getTitle());
   }
}
