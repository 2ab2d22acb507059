/*
 * Fills TechManager from server data. A successful, non-premium account record rebuilds the slot
 * array and the relic table. A state event replaces the state of the first slot with the same
 * quantity.
 */
package unnamed;

import java.util.Hashtable;

class TechManagerListener extends GameListenerAdapter{
	
	final TechManager manager;
	
	TechManagerListener(TechManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void handle(StateHolder techUpdateEvent){
		if(techUpdateEvent != null && techUpdateEvent.getState() != null){
			for(int i = 0; i < manager.slots.length; i++){
				if(manager.slots[i].getState().getQuantity() == techUpdateEvent.getState().getQuantity()){
					manager.slots[i].setState(techUpdateEvent.getState());
					return;
				}
			}
		}
	}
	
	@Override
	public void onC(AccountRecordResponse responseData){
		onD(responseData);
	}
	
	@Override
	public void onD(AccountRecordResponse responseData){
		if(responseData != null){
			if (responseData.get_ok() == 1) {
				if (!responseData.isPremium()) {
					OrderRecord[] techStates = responseData.getSummons();
					if(techStates != null){
						manager.slots = new SweepSlot[techStates.length];
						for(int i = 0; i < techStates.length; i++){
							// Each state is paired with the prepared info for its quantity; a
							// quantity with no entry gets null info, since Hashtable.get returns
							// null for a missing key.
							TechInfo techInfo = (TechInfo) manager.techs.get(String.valueOf(techStates[i].getQuantity()));
							manager.slots[i] = new SweepSlot(techInfo, techStates[i]);
						}
					}
					// Cleared even when no rooms arrive, so relics from an earlier record never
					// survive.
					manager.relics.clear();
					if(responseData.getRooms() != null){
						for(int i = 0; i < responseData.getRooms().length; i++){
							Box relic = responseData.getRooms()[i];
							// Width is the group and height the id: boxes (2,5) and (2,7) end up
							// as group "2" holding "5" and "7", and a repeated pair keeps the
							// later box.
							int group = relic.getWidth();
							int quantity = relic.getHeight();
							Hashtable subManager;
							if (manager.relics.containsKey(String.valueOf(group))) {
								subManager = (Hashtable) manager.relics.get(String.valueOf(group));
							} else {
								subManager = new Hashtable();
								manager.relics.put(String.valueOf(group), subManager);
							}
							subManager.put(String.valueOf(quantity), relic);
						}
					}
				}
			}
		}
	}

}
