/*
 * Handles a rank list reply only while the view has a request pending, and clears that flag first
 * so later replies are ignored.
 */
package unnamed;

import com.lorlevo.pvp.view.PVPRankListView;
import com.lorlevo.view.InfoDialogView;

public class PvpRankListener extends GameListenerAdapter {
	final PVPRankListView view;

	public PvpRankListener(PVPRankListView view) {
		this.view = view;
	}

	@Override
	public void handle(NamedListResponse res) {
		if(PVPRankListView.isRankRequested(this.view)) {
			PVPRankListView.setRankRequested(this.view, false);
			this.view.getManager().pop(this.view.getManager().top());
			if(res.get_ok() == 1) {
				this.view.getManager().pop(this.view);
				// The new list gets the opposite of the current view's flag, so each successful
				// reply switches between the history and weekly layouts.
				this.view.getManager().push(PvpRankListFactory.createRankList(res, PVPRankListView.isRankEnabled(this.view) ? false : true));
			} else {
				this.view.getManager().push(new InfoDialogView(res.get_errorMsg()));
			}
		}
	}
}
