/*
 * Relays account record responses to ItemCategoryManager. The item table is rebuilt only for a
 * non-null, non-premium response whose ok flag is 1, and both callbacks take this same path.
 */
package unnamed;

class ItemCategoryHandler extends GameListenerAdapter {
   final ItemCategoryManager manager;

   ItemCategoryHandler(ItemCategoryManager manager) {
      this.manager = manager;
   }

   @Override
   public void onC(AccountRecordResponse response) {
      this.onD(response);
   }

   @Override
   public void onD(AccountRecordResponse response) {
      if(response != null && response.get_ok() == 1 && !response.isPremium()) {
         this.manager.updateItems(response);
      }

   }
}
