/*
 * Keeps ItemCatalog's array current: a successful, non-premium account record replaces it, and a
 * bonus event replaces every entry whose listener id equals the update's.
 */
package unnamed;

class ItemCatalogListener extends GameListenerAdapter{
	
	final ItemCatalog catalog;
	
	ItemCatalogListener(ItemCatalog catalog) {
		this.catalog = catalog;
	}
	
	@Override
	public void handle(BonusHolder event){
		if(event != null && event.getBonus() != null){
			ValueSet updated = event.getBonus();
			if(catalog.dungeons != null){
				for(int i = 0; i < catalog.dungeons.length; i++){
					if(catalog.dungeons[i].getListener().getId() == updated.getListener().getId()){
						catalog.dungeons[i] = updated;
					}
				}
			}
		}
	}
	
	@Override
	public void onC(AccountRecordResponse data){
		// Both account callbacks share the same handling.
		onD(data);
	}
	
	@Override
	public void onD(AccountRecordResponse data){
		if(data != null){
			if (data.get_ok() == 1) {
				if (!data.isPremium()) {
					if(data.getBonuses() != null){
						catalog.dungeons = data.getBonuses();
					}
				}
			}
		}
	}

}
