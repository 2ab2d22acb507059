/*
 * Keeps reward items and level rewards from the latest successful response and matches them
 * against a hero's multiplier and speed + 1.
 */
package unnamed;

/**
 * 奖励缓存，负责奖励的存储和查询
 *  1.ProgressRewardHandler.java
 */
public class ProgressRewardCache {
	private static ProgressRewardCache instance;
	Item[] rewards;
	Bounty[] levelRewards;

	private GameListenerAdapter handler = new ProgressRewardHandler(this);

	private ProgressRewardCache() {
		 
		EventBroadcaster.getInstance().addHandler(this.handler);
	}

	public static ProgressRewardCache getInstance() {
		if (instance == null) {
			instance = new ProgressRewardCache();
		}
		return instance;
	}

	/*
	 * 功能: 通过id获得对应奖励
	 */
	public Item findReward(Hero rating) {
		if ((this.rewards == null) || (rating == null))
			return null;
		for (int i = 0; i < this.rewards.length; i++) {
			// A reward matches when its item id equals the hero's multiplier and its rarity equals
			// speed + 1, e.g. speed 2 needs rarity 3; the first match wins.
			if ((this.rewards[i].getItemId() != rating.getMultiplier())
					|| (this.rewards[i].getRarity() != rating.getSpeed() + 1))
				continue;
			return this.rewards[i];
		}
		return null;
	}

	public int getMaxLevel() {
		int maxLevel = 0;
		if ((this.levelRewards != null) && (this.levelRewards.length > 0)) {
			// Reads the row of the last level reward, so it is the highest only when rows arrive
			// in ascending order; no rewards gives 0.
			maxLevel = this.levelRewards[(this.levelRewards.length - 1)]
					.getRow();
		}
		return maxLevel;
	}

	public Bounty findLevelReward(Hero rating) {
		if ((this.levelRewards == null) || (rating == null))
			return null;
		for (int i = 0; i < this.levelRewards.length; i++)
			if (this.levelRewards[i].getRow() == rating.getSpeed() + 1)
				return this.levelRewards[i];
		return null;
	}
}
