/*
 * Confirm-dialog handler that shows the given title. On confirm, it pushes a loading view and
 * calls sendOp75 with the chosen nation's sequence through the data store's client.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.nation.view.NationUnionView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class NationUnionDismissConfirm extends ConfirmDialogHandler {
   final NationUnionView view;
   final String title;
   final BookRecord nation;

   public NationUnionDismissConfirm(NationUnionView view, String title, BookRecord nation) {
      this.view = view;
      this.title = title;
      this.nation = nation;
   }

   @Override
   public String getTitle() {
      return this.title;
   }

   @Override
   public void onConfirm(ConfirmDialogView dialog) {
      this.view.getManager().push(new LoadingView());
      GameMIDlet.getDataStore().getClient().sendOp75(this.nation.getSequence());
   }
}
