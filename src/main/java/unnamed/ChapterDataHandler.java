/*
 * Writes the layers, code, tiers, limit and index of each successful account response into the
 * chapter cache, replacing all five together; null or failed responses leave the cache as it was.
 */
package unnamed;

/**
 * ChapterDataHandler.java
 *  挑战章节数据处理
 */
class ChapterDataHandler extends GameListenerAdapter {
	final ChapterDataCache owner;

	ChapterDataHandler(ChapterDataCache cache) {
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
	 * 功能:监听器中相关方法实现
	 */
	@Override
	public void onD(AccountRecordResponse resp) {
		if ((resp != null) && (resp.get_ok() == 1)) {
			this.owner.entries = resp.getLayers();
			this.owner.label = resp.getCode();
			this.owner.extras = resp.getTiers();
			this.owner.progress = resp.getLimit();
			this.owner.capacity = resp.getIndex();
		}
	}
}
