/*
 * Opens the research view for the slot whose priority equals the building's slot index, or the
 * list view when no slot matches; if several slots match, the last one wins.
 */
package unnamed;

import com.lorlevo.tech.view.TechListView;
import com.lorlevo.tech.view.TechResearchView;

public class TechViewFactory {

	public static Screen createView(BarracksBuilding building,SweepSlot[] slots) {
		SweepSlot slot = null;
		for (int i = 0; i < slots.length; i++){
			if(slots[i].getState().getPriority()==building.getSlotIndex()){
				slot = slots[i];
			}
		}
		if(slot!=null){
			return new TechResearchView(building,slots,slot);			
		}else{
			return new TechListView(building, slots);
		}
	}
}
