/*
 * Reacts to responses for the situation view. Replies to sent requests pop the top view and then
 * show a success or error dialog, and item or mission updates rebuild the item list and scroll it
 * back to the top.
 */
package unnamed;

import com.lorlevo.battle.view.SituationView;
import com.lorlevo.view.InfoDialogView;

public class SituationHandler extends GameListenerAdapter {

	final SituationView view;

	public SituationHandler(SituationView view) {
		this.view = view;
	}

	@Override
	public void onAv(EmptyResponse resp) {
		view.getManager().pop(view.getManager().top());
		if (resp.get_ok() == 1) {
			view.getManager()
					.push(new InfoDialogView(SituationView
							.getSuccessText(view)));
		} else {
			view.getManager().push(new InfoDialogView(resp.get_errorMsg()));
		}
	}

	@Override
	public void handle(ItemQuantity resp) {
		SituationView.rebuildItems(view);
		SituationView.getListComponent(view).resetScroll();
	}

	@Override
	public void handle(MissionProgress resp) {
		SituationView.rebuildItems(view);
		SituationView.getListComponent(view).resetScroll();
	}

	@Override
	public void handleS(EmptyResponse resp) {
		view.getManager().pop(view.getManager().top());
		if (resp.get_ok() == 1) {
			// The speed-up reply shows a fixed success message, unlike onAv, which uses the view's
			// text.
			view.getManager().push(new InfoDialogView("行军加速成功"));
		} else {
			view.getManager().push(new InfoDialogView(resp.get_errorMsg()));
		}
	}

}
