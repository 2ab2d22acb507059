package unnamed;

class ProductionHandler extends GameListenerAdapter {
	final ProductionCache owner;

	ProductionHandler(ProductionCache cache) {
		this.owner = cache;
	}

	/*
	 * 功能:
	 * 监听器中相关方法实现
	 */
	@Override
	public void handlePosition(Position res) {
		// A position event also overwrites baseRate, so whichever event arrives last wins.
		this.owner.baseRate = res.getValue();
	}
	
	/*
	 * 功能:
	 * 监听器中相关方法实现
	 */
	@Override
	public void handleResponse(AccountRecordResponse resp) {
		applyResponse(resp);
	}
	
	/*
	 * 功能:
	 * 监听器中相关方法实现
	 */
	@Override
	public void applyResponse(AccountRecordResponse resp) {
		// Unlike the other handlers there is no null check on resp. Premium responses and
		// responses without config are ignored.
		if ((resp.get_ok() != 1) ||resp.isPremium() || (resp.getConfig() == null))
			return;
		this.owner.baseRate = resp.getRank();
		this.owner.multiplier = resp.getConfig().getMultiplier();
	}
}
