/*
 * Replaces both reward arrays of the cache with the rankings and mounts of each successful
 * response; onC hands to onD, and null or failed responses are ignored.
 */
package unnamed;

/**
 * 奖励处理器，负责更新奖励缓存
 */
class ProgressRewardHandler extends GameListenerAdapter {
	final ProgressRewardCache owner;

	ProgressRewardHandler(ProgressRewardCache cache) {
		this.owner = cache;
	}

	/*
	 * 功能: 监听器中相关方法实现
	 */
	@Override
	public void onC(AccountRecordResponse resp) {
		onD(resp);
	}

	/*
	 * 功能: 监听器中相关方法实现
	 */
	@Override
	public void onD(AccountRecordResponse resp) {
		if ((resp != null) && (resp.get_ok() == 1)) {
			this.owner.rewards = resp.getRankings();
			this.owner.levelRewards = resp.getMounts();
		}
	}
}
