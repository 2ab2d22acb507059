/*
 * Turns server replies into state on the union view. The onC records reply and the handle records
 * reply both rebuild the member array and one NationUnionRow per member, shown at the grid's cell
 * width, then reset the grid index. The list replies to onC and onB open request-list and
 * can-union-list views. Every handler except handle first pops the top view, and on failure pushes
 * an info dialog with the error message.
 */
package unnamed;

import com.lorlevo.nation.view.NationCanUnionListView;
import com.lorlevo.nation.view.NationRequestListView;
import com.lorlevo.nation.view.NationUnionView;
import com.lorlevo.view.InfoDialogView;

public class NationUnionResponseHandler extends GameListenerAdapter {
   final NationUnionView view;

   public NationUnionResponseHandler(NationUnionView view) {
      this.view = view;
   }

   @Override
   public void onC(RecordsResponse response) {
      // Null records become an empty array, so the row array and loop below also work with zero
      // members.
      this.view.getManager().pop(this.view.getManager().top());
      if (response.get_ok() == 1) {
         if (response.getRecords() != null) {
            NationUnionView.setMembers(this.view, response.getRecords());
         } else {
            NationUnionView.setMembers(this.view, new BookRecord[0]);
         }

         NationUnionView.setCells(this.view, new NationUnionRow[NationUnionView.getMembers(this.view).length]);

         for(int i = 0; i < NationUnionView.getCells(this.view).length; ++i) {
            // These rows get the view's self as their join callback and are shown against the
            // view's table.
            NationUnionView.getCells(this.view)[i] = new NationUnionRow(NationUnionView.getMembers(this.view)[i], NationUnionView.getSelf(this.view));
            NationUnionView.getCells(this.view)[i].show(NationUnionView.getSelf(this.view), NationUnionView.getTable(this.view), NationUnionView.getGrid(this.view).getCellWidth());
         }

         NationUnionView.getGrid(this.view).resetIndex();
      } else {
         this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
      }

   }

   @Override
   public void onC(RecordListResponse2 response) {
      this.view.getManager().pop(this.view.getManager().top());
      if (response.get_ok() == 1) {
         this.view.getManager().push(new NationRequestListView(response.getRecords()));
      } else {
         this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
      }

   }

   @Override
   public void onB(RecordListResponse2 response) {
      this.view.getManager().pop(this.view.getManager().top());
      if (response.get_ok() == 1) {
         this.view.getManager().push(new NationCanUnionListView(response.getRecords()));
      } else {
         this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
      }

   }

   @Override
   public void handle(RecordsResponse response) {
      // A failed reply here leaves the view unchanged and pushes nothing.
      if (response.get_ok() == 1) {
         NationUnionView.setMembers(this.view, response.getRecords());
         // The page count is members divided by rows times columns, rounded up; for example, 10
         // members on a 3x3 grid give 10/9 = 1, and the remainder of 1 adds a page, for 2.
         NationUnionView.setPageCount(this.view, NationUnionView.getMembers(this.view).length / (NationUnionView.getGrid(this.view).getRowCount() * NationUnionView.getGrid(this.view).getColumnCount()));
         if (NationUnionView.getMembers(this.view).length % (NationUnionView.getGrid(this.view).getRowCount() * NationUnionView.getGrid(this.view).getColumnCount()) != 0) {
            NationUnionView.addPageCount(this.view, 1);
         }

         NationUnionView.setCells(this.view, new NationUnionRow[NationUnionView.getMembers(this.view).length]);

         for(int i = 0; i < NationUnionView.getCells(this.view).length; ++i) {
            // These rows use the owner view cast to JoinCallback and are shown against the panel
            // and hashtable instead of self and table.
            NationUnionView.getCells(this.view)[i] = new NationUnionRow(NationUnionView.getMembers(this.view)[i], (JoinCallback)NationUnionView.getOwnerView(this.view));
            NationUnionView.getCells(this.view)[i].show(NationUnionView.getPanel(this.view), NationUnionView.getHashtable(this.view), NationUnionView.getGrid(this.view).getCellWidth());
         }

         NationUnionView.getGrid(this.view).resetIndex();
      }

   }
}
