/*
 * Receives position details for the position info screen, stores them and starts the view's
 * countdown from the reply's timestamp. A failed reply shows the server's error message in a
 * dialog.
 */
package unnamed;

import com.lorlevo.nation.view.NationPositionInfoView;
import com.lorlevo.view.InfoDialogView;

public class NationPositionInfoListener extends GameListenerAdapter {
	public NationPositionInfoListener(NationPositionInfoView positionInfoView) {
		super();
		this.positionInfoView = positionInfoView;
	}

	final NationPositionInfoView positionInfoView;

	@Override
	public void onB(DetailedOfferResponse key) {
		if (key.get_ok() == 1) {
			NationPositionInfoView.setPositionData(positionInfoView, key);
			// Reads the timestamp back from the stored data, so setPositionData must run first.
			NationPositionInfoView.setCountdown(
					positionInfoView,
					NationPositionInfoView.getPositionData(positionInfoView)
							.getTimestamp());
		} else {
			positionInfoView.getManager().push(
					new InfoDialogView(key.get_errorMsg()));
		}
	}
}
