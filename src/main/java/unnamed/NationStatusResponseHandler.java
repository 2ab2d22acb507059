/*
 * Applies server replies to a nation status view. A page reply sets the view's page index, page
 * count and entries. A labels reply is concatenated into one string and shown in a battlefield
 * view. Failures push an info dialog with the server's error message.
 */
package unnamed;

import com.lorlevo.battle.view.BattleFieldView;
import com.lorlevo.nation.view.NationStatusView;
import com.lorlevo.view.InfoDialogView;

public class NationStatusResponseHandler extends GameListenerAdapter {
   final NationStatusView view;

   public NationStatusResponseHandler(NationStatusView view) {
      this.view = view;
   }

   @Override
   public void handle(IndexedEntriesResponse response) {
      // The reply is applied only while the view flags a request as outstanding; the flag is
      // cleared first, so a repeated reply is ignored.
      if (NationStatusView.isRequested(this.view)) {
         NationStatusView.setRequested(this.view, false);
         if (response.get_ok() == 1) {
            NationStatusView.setPageIndex(this.view, response.getIndex());
            NationStatusView.setPageCount(this.view, response.getCount());
            NationStatusView.reloadEntries(this.view, response.getEntries());
         } else {
            this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
         }
      }

   }

   @Override
   public void handle(LabelsResponse response) {
      // Pops whatever view is on top before showing the result; if the reply is ok but has no
      // labels, nothing new is pushed.
      this.view.getManager().pop(this.view.getManager().top());
      if (response.get_ok() == 1) {
         if (response.getLabels() != null && response.getLabels().length > 0) {
            StringBuffer buffer = new StringBuffer();

            for(int i = 0; i < response.getLabels().length; ++i) {
               buffer.append(response.getLabels()[i]);
            }

            this.view.getManager().push(new BattleFieldView(buffer.toString(), true));
         }
      } else {
         this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
      }

   }
}
