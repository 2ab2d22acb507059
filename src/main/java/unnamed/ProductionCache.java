/*
 * Holds a base rate and a multiplier set by its handler, and computes production as the tool level
 * times the multiplier plus the ListPageCounter count.
 */
package unnamed;

/**
 * 粮草缓存：负责粮草的存储和查询
 *  1.ProductionHandler.java
 */
public class ProductionCache {
	private static ProductionCache instance;
	int baseRate;
	int multiplier;
	private GameListenerAdapter handler = new ProductionHandler(this);

	private ProductionCache() {
		EventBroadcaster.getInstance().addHandler(this.handler);
	}

	public static ProductionCache getInstance() {
		if (instance == null) {
			instance = new ProductionCache();
		}
		return instance;
	}

	public int getBaseRate() {
		return this.baseRate;
	}

	/**
	 * E.g. tool level 4, multiplier 10 and count 3 give 43.
	 */
	public int getProduction() {
		return ToolManager.getInstance().getCurrentTool()
				.getLevel()
				* this.multiplier
				+ ListPageCounter.getInstance().getCount();
	}
}
