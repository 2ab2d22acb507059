/*
 * Event handler owned by ArenaLoader. It stores the rank from account records and swaps the
 * loading view for the arena main view or an error dialog.
 */
package unnamed;

import com.lorlevo.arena.view.ArenaMainView;
import com.lorlevo.view.InfoDialogView;

class ArenaLoaderHandler extends GameListenerAdapter {

	final ArenaLoader owner;

	ArenaLoaderHandler(ArenaLoader loader) {
		this.owner = loader;
	}

	@Override
	public void onC(AccountRecordResponse response) {
		// Both record events share the same path.
		onD(response);
	}

	@Override
	public void onD(AccountRecordResponse response) {
		if ((response != null)
				&& (response.get_ok() == 1)) {
			// The rank is taken from the record's level, and only on a successful reply.
			owner.arenaRank = response.getLevel();
		}
	}

	@Override
	public void onE(
			DetailedItemResponse response) {
		owner.target.pop(owner.loadingView);
		if (response.get_ok() == 1) {
			ArenaMainView mainView = new ArenaMainView(
					response);
			owner.target.push(mainView);
			if (owner.completion != null) {
				owner.completion.onLoaded(mainView);
				// Cleared after use, so the callback fires for one successful load only.
				owner.completion = null;
			}
		} else {
			InfoDialogView dialog = new InfoDialogView(
					response.get_errorMsg());
			owner.target.push(dialog);
		}
	}
}
