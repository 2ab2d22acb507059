/*
 * Feeds a speed-up timer with one research's remaining time and actions. Speed-up and cancel both
 * send the same request with a flag, then swap the top screen for a loading view.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.tech.view.TechResearchView;
import com.lorlevo.view.LoadingView;

public class TechResearchCountdown implements SpeedupTimer {

	final TechResearchView researchView;

	public TechResearchCountdown(TechResearchView researchView2) {
		researchView = researchView2;
	}

	@Override
	public void applySpeedup(OwnedItem item) {
		// The request goes out before the screen swap; false marks a speed-up that uses the item's
		// title, while cancel sends true and null.
		GameMIDlet.getDataStore().getClient().sendOp84(TechResearchView.getTech(researchView).getState().getQuantity(), false,
				item.getItem().getTitle());
		researchView.getManager().pop(researchView.getManager().top());
		researchView.getManager().push(new LoadingView());
	}

	@Override
	public long getTime() {
		// Converts millisecond timestamps to whole seconds left, truncated and clamped at 0: a
		// timestamp of 1,000,000 against a server time of 940,500 gives 59.
		long time = (TechResearchView.getTech(researchView).getState().getTimestamp() - ServerTimeManager.getInstance().getServerTime()) / 1000L;
		return time < 0L ? 0L : time;
	}

	@Override
	public int getStatus() {
		int status = TechResearchView.getNextLevelData(researchView).getVolume();
		return status;
	}

	@Override
	public void refresh() {
		researchView.getManager().pop(researchView.getManager().top());
		researchView.getManager().pop(researchView.getManager().top());
	}

	@Override
	public void cancel() {
		GameMIDlet.getDataStore().getClient().sendOp84(TechResearchView.getTech(researchView).getState().getQuantity(), true, null);
		researchView.getManager().pop(researchView.getManager().top());
		researchView.getManager().push(new LoadingView());
	}

	@Override
	public int getLevel() {
		return 1;
	}

}
