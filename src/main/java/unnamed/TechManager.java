/*
 * Singleton that prepares text and icons for tech ids 1 to 15 once, and holds the slot states and
 * relic table that its listener fills from account data. slots stays null until the first
 * successful account record arrives, so the slot lookups depend on that record.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

import java.util.Hashtable;

public class TechManager {
	
	private static TechManager instance;
	
	SweepSlot[] slots;

	Hashtable techs = new Hashtable();
	Hashtable relics = new Hashtable();
	
	private GameListenerAdapter listener = new TechManagerListener(this);
	
	private TechManager(){
		AnimationData iconData = ResourceCache.getInstance().getDataSet(GameMIDlet.getGroupPath() + "icon.bin");
		
		techs.clear();
		// Keys are decimal strings, so id 3 is stored under "3" and lookups must use
		// String.valueOf.
		for (int quantity = 1; quantity <= 15; quantity++) {
			int index = iconData.findAnimIndex("科技_" + quantity);
			if (index == -1) {
				index = iconData.findAnimIndex("科技默认");
			}
			
			AnimationSequence iconRef = new AnimationSequence(index, iconData, null);
			
			// A missing small icon is logged before the default small icon is used, while a
			// missing large icon falls back silently.
			index = iconData.findAnimIndex("科技小图标_" + quantity);
			if (index == -1) {
				System.out.println("找不到科技" + quantity);
				index = iconData.findAnimIndex("科技默认小图标");
			}
			
			AnimationSequence smallIconRef = new AnimationSequence(index, iconData, null);
			TechInfo techInfo = new TechInfo(iconRef, smallIconRef, TechTextCatalog.getInstance().getName(quantity), TechTextCatalog.getInstance().getDescription(quantity), TechTextCatalog.getInstance().getShortDescription(quantity));
			techs.put(String.valueOf(quantity), techInfo);
		}
		
		// Registered last, after the table its listener reads has been filled.
		EventBroadcaster.getInstance().addHandler(listener);
	}
	
	public static TechManager getInstance(){
		if(instance == null){
			instance = new TechManager();
		}
		return instance;
	}
	
	public SweepSlot getSlot(int quantity){
		for(int i = 0; i < slots.length; i++){
			if(slots[i].getState().getQuantity() == quantity){
				return slots[i];
			}
		}
		return null;
	}
	
	/**
	 * Relics are nested by group and then by id, both keyed as decimal strings.
	 */
	public Box getRelic(int group, int id){
		return (Box) ((Hashtable) relics.get(String.valueOf(group))).get(String.valueOf(id));
	}
	
	public SweepSlot getSlotByPriority(int priority){
		for(int i = 0; i < slots.length; i++){
			if(slots[i].getState().getPriority() == priority){
				return slots[i];
			}
		}
		return null;
	}
	
	public SweepSlot[] getSlots(){
		return slots;
	}
	
}
