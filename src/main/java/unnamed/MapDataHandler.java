/*
 * Updates the map cache from successful responses, replacing each part only when the response
 * carries it, so a partial response keeps the other stored data.
 */
package unnamed;

/**
 * 缓存处理器，负责更新地图缓存
 */
class MapDataHandler extends GameListenerAdapter {
	final MapDataCache owner;

	MapDataHandler(MapDataCache me) {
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
			if (resp.getSchedules() != null) {
				Pager[] entries = resp.getSchedules();
				// The table is cleared before refilling, so entries missing from a new schedule
				// list disappear, and a repeated page index keeps the last entry.
				this.owner.entriesById.clear();
				for (int i = 0; i < entries.length; i++) {
					int id = entries[i].getPageIndex();
					this.owner.entriesById.put(String.valueOf(id), entries[i]);
				}
			}

			if (resp.getRules() != null) {
				this.owner.stages = resp.getRules();
			}

			if (resp.getPrices() != null) {
				this.owner.intRanges = resp.getPrices();
			}

			if (resp.getRanges() != null) {
				this.owner.frameRanges = resp.getRanges();
			}

			if (resp.getPets() != null)
				this.owner.namedValues = resp.getPets();
		}
	}
}
