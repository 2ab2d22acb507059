/*
 * Copies records, total and title from a successful account response into the owning cache; onC
 * hands straight to onD, so both events update the cache the same way.
 */
package unnamed;

/**
 * 集结令处理器，负责更新集结令缓存
 */
class ActivityInfoHandler extends GameListenerAdapter {
	final ActivityInfoCache owner;

	ActivityInfoHandler(ActivityInfoCache me) {
		this.owner = me;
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
			this.owner.records = resp.getSpells();
			this.owner.total = resp.getCost();
			this.owner.title = resp.getTitle();
		}
	}
}
