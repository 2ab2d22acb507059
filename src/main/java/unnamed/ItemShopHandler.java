/*
 * Feeds server replies into ItemShopManager. A shop entry list either shows an error dialog, or
 * rebuilds the tabs and opens the shop view. A successful non-premium account record refreshes the
 * tabs from its tokens.
 */
package unnamed;

import com.lorlevo.item.view.ItemShopView;
import com.lorlevo.view.InfoDialogView;

class ItemShopHandler extends GameListenerAdapter {
   final ItemShopManager manager;

   ItemShopHandler(ItemShopManager manager) {
      this.manager = manager;
   }

   @Override
   public void handle(EntryListResponse response) {
      // A successful reply with no entries is ignored, leaving the loading view on screen.
      if(response != null) {
         if(response.get_ok() != 1) {
            // The top screen is popped first, removing the loading view pushed by
            // ItemShopManager.open.
            this.manager.screen.pop(this.manager.screen.top());
            this.manager.screen.push(new InfoDialogView(response.get_errorMsg()));
         } else if(response.getEntries() != null) {
            this.manager.rebuildTabs(response.getEntries());
            this.manager.screen.pop(this.manager.screen.top());
            this.manager.screen.push(new ItemShopView(this.manager.tabs));
         }
      }

   }

   @Override
   public void onC(AccountRecordResponse response) {
      this.onD(response);
   }

   @Override
   public void onD(AccountRecordResponse response) {
      if(response != null && response.get_ok() == 1 && !response.isPremium() && response.getTokens() != null) {
         // This refreshes the tabs without opening any view, so a later open can show them without
         // a new request.
         this.manager.rebuildTabs(response.getTokens());
      }

   }
}
