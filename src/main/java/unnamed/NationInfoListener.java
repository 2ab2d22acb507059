/*
 * Handles three server replies for the nation info screen. Each handler first pops the view on top
 * of the manager's stack. A successful reply either refreshes the info view in place or swaps it
 * for a change or create view, and a failed reply pushes a dialog with the server's error message.
 */
package unnamed;

import com.lorlevo.nation.view.ChangeNationView;
import com.lorlevo.nation.view.NationCreateView;
import com.lorlevo.nation.view.NationInfoView;
import com.lorlevo.view.InfoDialogView;

public class NationInfoListener extends GameListenerAdapter {
	public NationInfoListener(NationInfoView nationInfoView) {
		super();
		this.nationInfoView = nationInfoView;
	}
	
	final NationInfoView nationInfoView;
	
	@Override
	public void handle(SingleRecordResponse groupInfoResponse) {
		// Runs before the ok check, so the top view is removed on both success and failure.
		nationInfoView.getManager().pop(
				nationInfoView.getManager().top());
		// A reply counts as successful only when get_ok is exactly 1.
		if (groupInfoResponse.get_ok() == 1) {
			NationInfoView.setNation(nationInfoView, groupInfoResponse.getRecord());
			NationInfoView.reloadInfo(nationInfoView);
		} else {
			nationInfoView.getManager().push(
					new InfoDialogView(groupInfoResponse.get_errorMsg()));
		}
	}


	@Override
	public void onB(ConfigResponse key) {
		nationInfoView.getManager().pop(
				nationInfoView.getManager().top());
		if (key.get_ok() == 1) {
			// After the first pop, the info view itself is removed only if it is now on top, so
			// the new view replaces it and is not stacked over it.
			if (nationInfoView.getManager().top() instanceof NationInfoView) {
				nationInfoView.getManager().pop(
						nationInfoView.getManager().top());
			}
			// The whole reply is handed to the new view.
			nationInfoView.getManager().push(
					new ChangeNationView(key));
		} else {
			nationInfoView.getManager().push(new InfoDialogView(key.get_errorMsg()));
		}
	}


	@Override
	public void onB(GuildDetailResponse key) {
		nationInfoView.getManager().pop(
				nationInfoView.getManager().top());
		if (key.get_ok() == 1) {
			if (nationInfoView.getManager().top() instanceof NationInfoView) {
				nationInfoView.getManager().pop(
						nationInfoView.getManager().top());
			}
			nationInfoView.getManager().push(
					new NationCreateView(key));
		} else {
			nationInfoView.getManager().push(new InfoDialogView(key.get_errorMsg()));
		}
	}

}
