/*
 * Reacts to lookup responses for the military lookup view. Each handler first pops the top view.
 * On success it stores the returned note, battle or report and reloads the lists; on failure it
 * shows the error message in a dialog.
 */
package unnamed;

import com.lorlevo.battle.view.MilitaryLookupView;
import com.lorlevo.fight.view.LegionBattleView;
import com.lorlevo.pvp.view.PVPRoomInfoView;
import com.lorlevo.view.InfoDialogView;

public class MilitaryLookupHandler extends GameListenerAdapter {

	final MilitaryLookupView view;

	public MilitaryLookupHandler(MilitaryLookupView owner) {
		this.view = owner;
	}

	@Override
	public void handle(NoteResponse resp) {
		view.getManager().pop(view.getManager().top());
		if (resp.get_ok() == 1) {
			MilitaryLookupView.setLegion(view, resp.getNote());
			MilitaryLookupView.reloadLists(view);
		} else {
			view.getManager().push(new InfoDialogView(resp.get_errorMsg()));
		}
	}

	@Override
	public void handle(PrimaryItemResponse resp) {
		view.getManager().pop(view.getManager().top());
		if (resp.get_ok() == 1) {
			if (resp.getItem() != null) {
				MilitaryLookupView.setBattle(view, resp.getItem());
				MilitaryLookupView.reloadLists(view);
			} else {
				// A successful reply with no battle returns to the legion battle screen and shows
				// the view's status text there.
				view.getManager().backTo(LegionBattleView.class);
				view.getManager().push(
						new InfoDialogView(MilitaryLookupView
								.getStatusText(view)));
			}
		} else {
			view.getManager().push(new InfoDialogView(resp.get_errorMsg()));
		}
	}

	@Override
	public void handle(AccountResponse resp) {
		// Account replies count only while the view is refreshing, and the flag is cleared first
		// so a later reply is ignored. A reply with no account returns to the room info screen.
		if (MilitaryLookupView.isRefreshing(view)) {
			MilitaryLookupView.setRefreshing(view, false);
			view.getManager().pop(view.getManager().top());
			if (resp.get_ok() == 1) {
				if (resp.getAccount() != null) {
					MilitaryLookupView.setReport(view, resp.getAccount());
					MilitaryLookupView.reloadLists(view);
				} else {
					view.getManager().backTo(PVPRoomInfoView.class);
				}
			} else {
				view.getManager().push(new InfoDialogView(resp.get_errorMsg()));
			}
		}
	}

}
