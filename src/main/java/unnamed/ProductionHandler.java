/*
 * Feeds ProductionCache: a Position event sets the base rate from x, and a qualifying account
 * response sets both base rate and multiplier.
 */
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
	public void handle(Position res) {
		this.owner.baseRate = res.getX();
	}
	
	/*
	 * 功能:
	 * 监听器中相关方法实现
	 */
	@Override
	public void onC(AccountRecordResponse resp) {
		onD(resp);
	}
	
	/*
	 * 功能:
	 * 监听器中相关方法实现
	 */
	@Override
	public void onD(AccountRecordResponse resp) {
		// Responses that failed, are premium or lack a config change nothing.
		if ((resp.get_ok() != 1) ||resp.isPremium() || (resp.getConfig() == null))
			return;
		this.owner.baseRate = resp.getRank();
		this.owner.multiplier = resp.getConfig().getCap();
	}
}
