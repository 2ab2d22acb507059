/*
 * Holds one shared exchange state: the server's list of exchange entries, a cached flag saying
 * whether any entry can be afforded, and display tags read from a config file. Its listener writes
 * the item list and the flag as responses arrive, and views read them through the getters.
 */
package unnamed;

import com.lorlevo.GameMIDlet;

import java.io.IOException;
import java.util.Vector;

public class ExchangeManager {
 	private static ExchangeManager instance;
	
	private GameListenerAdapter responseHandler;
	Guild items[];
	boolean hasAvailableItems;
    private String[] tags;
	/**
	 * The listener is registered before the config is read, so events are still handled if loading
	 * fails; in that case the stack trace is printed and tags stays null.
	 */
	private ExchangeManager() {
		responseHandler = new ExchangeHandler(this);
		
		EventBroadcaster.getInstance().addHandler(responseHandler);
		try {
			ConfigFile uiMallConfig = ConfigFile.loadResource(GameMIDlet.getCnPath() + "ui-mall.properties", "utf-8");
			String tagStr = uiMallConfig.getValue("兑换.标签");
			tags = TextUtil.split(tagStr, ",");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The first call builds the instance and registers its listener; later calls return the same
	 * object.
	 */
	public static ExchangeManager getInstance() {
		if (instance == null)
			instance = new ExchangeManager();
		return instance;
	}

	/**
	 * Returns true as soon as any entry can be exchanged at least once, and false for a null or
	 * empty list.
	 */
	final boolean checkAvailableItems() {
		boolean result = false;
		for (int i = 0; items != null && i < items.length; i++)
			if (getMaxExchangeCount(items[i]) > 0) {
				result = true;
				break;
			}
		return result;
	}

	/**
	 * Takes the minimum of every limit that applies. For example, level 10 with a start value of
	 * 55 gives 5, rank 0 adds no limit, and one reward needing 2 with 7 owned gives 3, so the
	 * result is 3. When neither level nor rank is positive, the first reward sets the starting
	 * count. A null entry, or one with no limits at all, gives 0.
	 */
	public int getMaxExchangeCount(Guild tower) {
	    int canExchangeCount = 0;
	    if (tower != null) {
	        Vector rewards = new Vector();
	        if (tower.getOfficers() != null)
	            for (int i = 0; i < tower.getOfficers().length; i++)
	                rewards.addElement(tower.getOfficers()[i]);
	        
	        if (tower.getMembers() != null)
	            for (int i = 0; i < tower.getMembers().length; i ++)
	                rewards.addElement(tower.getMembers()[i]);
	                
			if (tower.getLevel() > 0)
			    canExchangeCount = (int) (PositionTracker.getInstance().getTarget()
	            .getStartAt() / tower.getLevel());
	
			if (tower.getRank() > 0) {
		        int count = (int) (PositionTracker.getInstance().getTarget().getLastAt() / tower.getRank());
		        if (tower.getLevel() > 0)
		            canExchangeCount = Math.min(canExchangeCount, count);
		        else 
		            canExchangeCount = count;
			}
			
	        if (rewards != null) {
	            for (int j = 0; j < rewards.size(); j++) {
	                Reward reward = (Reward) rewards.elementAt(j);
	                	                
	                int count;
	                // A treasury amount takes priority; otherwise equipment pieces with the same
	                // name are counted.
	                OwnedItem item = TreasuryManager.getInstance().findOwnedItem(reward.getLabel());
	                if (item != null)
	                	count = item.getItem().getAmount() / reward.getAmount();
                    else
	                	count = EquipManager.getInstance().countEquipsByName(reward.getLabel()) / reward
                        .getAmount();
	
					if (tower.getRank() > 0 || tower.getLevel() > 0) {
						canExchangeCount = Math.min(canExchangeCount, count);
					} else {
						if (j == 0) {
							canExchangeCount = Math.max(canExchangeCount, count);
						} else {
							canExchangeCount = Math.min(canExchangeCount, count);
						}
					}
					
	            }
	            // A negative result is clamped to 0.
	            canExchangeCount = Math.max(canExchangeCount, 0);
	        }
	    }
		return canExchangeCount;
	}

	/**
	 * Keeps the entries whose member count equals type. Each sort pass moves the largest remaining
	 * capacity to position i: capacities 3,1,2 become 2,1,3 and then 1,2,3.
	 */
	public Vector getItemsByType(int type) {
	    Vector vec = new Vector();
	    if (items != null) {
	        for (int i = 0; i < items.length; i++) {
	            if (items[i].getMemberCount() == type)
	                vec.addElement(items[i]);
	        }
	    }
	    // sort ascending by capacity
	    for (int i = vec.size() - 1; i > 0; i--)
            for (int j = 0; j < i; j ++) {
                Guild tj = (Guild) vec.elementAt(i);
                Guild tj2 = (Guild) vec.elementAt(j);
                if (tj2.getCapacity() > tj.getCapacity()) {
                	vec.setElementAt(tj2, i);
                	vec.setElementAt(tj, j);
                }
            }
        return vec;
	}

	public int nextIndex(int i) {
	    int index = i + 1;
	    return index;
	}

	public String[] getTags() {
		return tags;
	}

	public boolean isAvailable() {
		return hasAvailableItems;
	}
}
