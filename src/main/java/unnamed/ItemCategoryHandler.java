package unnamed;

class ItemCategoryHandler extends GameListenerAdapter {
   final ItemCategoryManager manager;

   ItemCategoryHandler(ItemCategoryManager manager) {
      this.manager = manager;
   }

   @Override
   public void onItemsPushed(AccountRecordResponse response) {
      this.onItemsChanged(response);
   }

   @Override
   public void onItemsChanged(AccountRecordResponse response) {
      // Premium and failed replies never reach updateItems.
      if(response != null && response.get_ok() == 1 && !response.isPremium()) {
         this.manager.updateItems(response);
      }

   }
}
