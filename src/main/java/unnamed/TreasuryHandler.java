/*
 * Keeps TreasuryManager.ownedItems in step with server messages. An account record replaces the
 * whole table, and a shop entry adds, updates or removes one owned item keyed by its note.
 */
package unnamed;

class TreasuryHandler extends GameListenerAdapter {
   final TreasuryManager manager;

   TreasuryHandler(TreasuryManager manager) {
      this.manager = manager;
   }

   @Override
   public void handle(ShopEntry entry) {
      if(entry != null && entry.getShop() != null) {
         ItemCategoryManager.getInstance().getItem(entry.getNote());
         // Priority 1 adds or replaces, 2 replaces only an item already present, and 3 removes;
         // any other value changes nothing.
         switch(entry.getPriority()) {
         case 1:
            this.manager.ownedItems.put(entry.getNote(), new OwnedItem(entry.getShop()));
            break;
         case 2:
            if(this.manager.ownedItems.containsKey(entry.getNote())) {
               OwnedItem previous = (OwnedItem)this.manager.ownedItems.get(entry.getNote());
               this.manager.ownedItems.put(entry.getNote(), new OwnedItem(entry.getShop()));
            }
            break;
         case 3:
            this.manager.ownedItems.remove(entry.getNote());
         }
      }

   }

   @Override
   public void onC(AccountRecordResponse response) {
      this.onD(response);
   }

   @Override
   public void onD(AccountRecordResponse response) {
      if(response != null && response.get_ok() == 1 && !response.isPremium() && response.getShops() != null) {
         // A full resync keyed by each detail's title; when a title repeats, the later detail
         // wins.
         this.manager.ownedItems.clear();
         Detail[] details = response.getShops();

         for(int i = 0; i < details.length; ++i) {
            OwnedItem owned = new OwnedItem(details[i]);
            this.manager.ownedItems.put(details[i].getTitle(), owned);
         }
      }

   }
}
