package unnamed;

import java.util.Vector;

public class ItemCatalog {
	
	private static ItemCatalog instance;
	
	ValueSet[] dungeons;
	
	/**
	 * Field initializers run before the constructor body, so the handler already exists when it is
	 * registered.
	 */
	private GameListenerAdapter listener = new ItemCatalogListener(this);
	
	private ItemCatalog(){
		EventBroadcaster.getInstance().addHandler(listener);
	}
	
	public static ItemCatalog getInstance(){
		if (instance == null) {
			instance = new ItemCatalog();
		}
		return instance;
	}
	
	// active entries first, each group sorted by ascending id
	private ValueSet[] sortDungeons(Vector rawDungeons){
		ValueSet[] result;
		if (rawDungeons != null) {
			Vector activeDungeons = new Vector();
			Vector inactiveDungeons = new Vector();
			for (int i = 0; i < rawDungeons.size(); i++) {
				ValueSet dungeon = (ValueSet) rawDungeons.elementAt(i);
				if (dungeon.getActive()) {
					activeDungeons.addElement(rawDungeons.elementAt(i));
				} else {
					inactiveDungeons.addElement(rawDungeons.elementAt(i));
				}
			}
			// Each pass moves the largest id of positions 0..i into position i by swapping
			// whenever a[i] is smaller than a[j], so ids 3,1,2 become 2,1,3 and then 1,2,3.
			for (int i = activeDungeons.size() - 1; i > 0; i--) {
				for (int j = 0; j < i; j++) {
					ValueSet dungeon = (ValueSet) activeDungeons.elementAt(i);
					ValueSet dungeon2 = (ValueSet) activeDungeons.elementAt(j);
					if (dungeon.getListener().getId() < dungeon2.getListener().getId()) {
						activeDungeons.setElementAt(dungeon, j);
						activeDungeons.setElementAt(dungeon2, i);
					}
				}
			}
			for (int i = inactiveDungeons.size() - 1; i > 0; i--) {
				for (int j = 0; j < i; j++) {
					ValueSet dungeon = (ValueSet) inactiveDungeons.elementAt(i);
					ValueSet dungeon2 = (ValueSet) inactiveDungeons.elementAt(j);
					if (dungeon.getListener().getId() < dungeon2.getListener().getId()) {
						inactiveDungeons.setElementAt(dungeon, j);
						inactiveDungeons.setElementAt(dungeon2, i);
					}
				}
			}
			for (int i = 0; i < inactiveDungeons.size(); i++) {
				activeDungeons.addElement(inactiveDungeons.elementAt(i));
			}
			result = new ValueSet[activeDungeons.size()];
			activeDungeons.copyInto(result);
		} else {
			result = null;
		}
		return result;
	}
	
	/**
	 * Returns the first entry, in array order, whose values contain the given number, and null
	 * when nothing matches or no data has arrived yet.
	 */
	public ValueSet findDungeon(int quantity) {
		if (dungeons != null) {
			for (int i = 0; i < dungeons.length; i++) {
				int[] values = dungeons[i].getValues();
				if (values != null && values.length > 0) {
					for (int j = 0; j < values.length; j++) {
						if (values[j] == quantity) {
							return dungeons[i];
						}
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * A null filter returns the stored array as is, unsorted. Otherwise an entry is added once per
	 * matching category, so duplicate categories duplicate it, and no match yields null rather
	 * than an empty array.
	 */
	public ValueSet[] getDungeons(int[] categories){
		ValueSet[] result;
		if(categories == null){
			result = dungeons;
		}else{
			if(dungeons != null){
				Vector dungeonVector = new Vector();
				for(int i = 0; i < dungeons.length; i++){
					for(int j = 0; j < categories.length; j++){
						if(dungeons[i].getListener().getEnergy() == categories[j]){
							dungeonVector.addElement(dungeons[i]);
						}
					}
				}
				if(dungeonVector.size() > 0){
					result = sortDungeons(dungeonVector);
				}else{
					result = null;
				}
			}else{
				result = null;
			}
		}
		return result;
	}

}
