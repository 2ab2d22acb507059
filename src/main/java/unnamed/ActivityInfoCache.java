/*
 * Keeps the group records, total and title from the latest successful account response; the single
 * instance registers its handler when first created, and findRecord matches a hero against the
 * records.
 */
package unnamed;

/**
 * ActivityInfoCache.java
 * 			集结令信息处理器  
 *  1.ActivityInfoHandler.java
 */
public class ActivityInfoCache {
	private static ActivityInfoCache instance;
	Group[] records;
	int total;
	String title;

	private GameListenerAdapter handler = new ActivityInfoHandler(this);

	
	private ActivityInfoCache() {
		EventBroadcaster.getInstance().addHandler(this.handler);
	}

	public static ActivityInfoCache getInstance() {
		if (instance == null) {
			instance = new ActivityInfoCache();
		}
		return instance;
	}

	/**
	 * Returns the first record whose group id equals the hero's multiplier and whose size equals
	 * magic + 1, e.g. multiplier 3 and magic 0 match group 3 of size 1; null before any response
	 * or for a null hero.
	 */
	public Group findRecord(Hero unit) {
		if ((this.records == null) || (unit == null))
			return null;
		for (int i = 0; i < this.records.length; i++) {
			if (this.records[i].getGroupId() != unit.getMultiplier()
					|| (this.records[i].getSize() != unit.getMagic() + 1))
				continue;
			return this.records[i];
		}

		return null;
	}

	public int getTotal() {
		return this.total;
	}

	public String getTitle() {
		return this.title;
	}
}
