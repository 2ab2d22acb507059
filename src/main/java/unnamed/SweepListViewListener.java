/*
 * Reacts to sweep events for a list view. Reward updates reload its monster list from the shared
 * palette. Two server replies close the top screen and then either show the error or, for the
 * defence reply, open the defence view.
 */
package unnamed;

import com.lorlevo.sweep.view.SweepDefenceView;
import com.lorlevo.sweep.view.SweepListView;
import com.lorlevo.view.InfoDialogView;

public class SweepListViewListener extends GameListenerAdapter {

	final SweepListView listView;

	public SweepListViewListener(SweepListView sweepListView) {
		listView = sweepListView;
	}

	@Override
	public void handle(RewardHolder infoUpdateEvent) {
		Palette mail = SweepInfoHolder.getInstance().getMail();
		SweepListView.setMonsters(listView, mail.getColors());
		SweepListView.refreshCells(listView);
	}

	@Override
	public void onAO(EmptyResponse baseResponse) {
		listView.getManager().pop(listView.getManager().top());
		if (baseResponse.get_ok() != 1) {
			listView.getManager().push(new InfoDialogView(baseResponse.get_errorMsg()));
		}
	}

	@Override
	public void onB(EntriesAndLinksResponse sweepDefenceResponse) {
		// On success a second screen is popped before the defence view is pushed, so two screens
		// leave the stack.
		listView.getManager().pop(listView.getManager().top());
		if (sweepDefenceResponse.get_ok() != 1) {
			listView.getManager().push(new InfoDialogView(sweepDefenceResponse.get_errorMsg()));
		} else {
			listView.getManager().pop(listView.getManager().top());
			Screen sweepDefenceView = new SweepDefenceView(SweepListView.getSelectedMonster(listView),
					sweepDefenceResponse.getEntries());
			listView.getManager().push(sweepDefenceView);
		}
	}
	
}
