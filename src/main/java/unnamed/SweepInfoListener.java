/*
 * Updates the holder's palette from any reward event that carries one and from successful,
 * non-premium account records. Both account callbacks share one path, and a null payload leaves
 * the previous value in place.
 */
package unnamed;

class SweepInfoListener extends GameListenerAdapter {

	final SweepInfoHolder holder;

	SweepInfoListener(SweepInfoHolder holder) {
		this.holder = holder;
	}

	@Override
	public void handle(RewardHolder event) {
		if (event != null && event.getReward() != null) {
			holder.mail = event.getReward();
		}
	}

	@Override
	public void onC(AccountRecordResponse data) {
		onD(data);
	}

	@Override
	public void onD(AccountRecordResponse data) {
		if (data != null && data.get_ok() == 1) {
			if (!data.isPremium()) {
				if (data.getReward() != null) {
					holder.mail = data.getReward();
				}
			}
		}
	}
}
