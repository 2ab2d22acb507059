/*
 * Reacts to server replies while the battle-target screen is open by replacing screens on the
 * shared screen manager's stack. Each handler first pops the top screen. Then, when get_ok() is 1,
 * it builds the next screen from the reply; otherwise it pushes an InfoDialogView with the
 * server's error message. The paged-list path also makes sure a MapView sits under the new list,
 * either by reusing one already on the stack or by rebuilding one from the selected barracks
 * building.
 */
package unnamed;

import com.lorlevo.fight.view.BattleTargetView;
import com.lorlevo.fight.view.EnemyNationListView;
import com.lorlevo.fight.view.FindNextView;
import com.lorlevo.fight.view.LegionBattleView;
import com.lorlevo.map.view.MapView;
import com.lorlevo.view.InfoDialogView;

public class BattleTargetHandler extends GameListenerAdapter {
	final BattleTargetView view;

	public BattleTargetHandler(BattleTargetView BattleTargetView) {
		this.view = BattleTargetView;
	}

	@Override
	public void handle(PagedListResponse PagedListResponse) {
		// The top screen is removed before the result is checked, so it is gone in both branches.
		this.view.getManager().pop(this.view.getManager().top());
		if (PagedListResponse.get_ok() == 1) {
			Screen mapView = this.view.getManager().find(MapView.class);
			if (mapView != null) {
				// The found MapView is stored as the view's selected target, and backToScreen
				// returns the stack to it before the list is pushed.
				BattleTargetView.setSelectedTarget(this.view,
						(MapView) mapView);
				this.view.getManager().backToScreen(mapView);
			} else {
				GameState state = BarracksManager.getInstance()
						.getBuildingById(
								BarracksManager.getInstance().getSelectedId());
				// With no MapView on the stack, the stack is emptied and a new MapView, built from
				// the selected building's stats, becomes its only screen.
				this.view.getManager().clear();
				mapView = new MapView(state,
						state.getStats().getDraws(),
						state.getStats().getStreak());
				BattleTargetView.setSelectedTarget(this.view,
						(MapView) mapView);
				this.view.getManager().push(mapView);
			}
			// The list screen is pushed above the MapView and gets the stored target together with
			// the reply's list.
			FindNextView BattleTargetSelectView = new FindNextView(
					BattleTargetView.getSelectedTarget(this.view),
					PagedListResponse.getList());
			this.view.getManager().push(BattleTargetSelectView);
		} else {
			InfoDialogView InfoDialogView = new InfoDialogView(
					PagedListResponse.get_errorMsg());
			this.view.getManager().push(InfoDialogView);
		}
	}

	@Override
	public void handle(HistoryResponse HistoryResponse) {
		this.view.getManager().pop(this.view.getManager().top());				
		if (HistoryResponse.get_ok() == 1) {
			// On success a second pop removes the next screen as well, so the nation list takes
			// its place instead of stacking above it.
			this.view.getManager().pop(this.view.getManager().top());
			EnemyNationListView CountryListView = new EnemyNationListView(
					HistoryResponse.getHistory());
			this.view.getManager().push(CountryListView);
		} else {
			InfoDialogView InfoDialogView = new InfoDialogView(
					HistoryResponse.get_errorMsg());
			this.view.getManager().push(InfoDialogView);
		}
	}

	@Override
	public void handle(PlayerProfileResponse PlayerProfileResponse) {
		this.view.getManager().pop(this.view.getManager().top());
		if (PlayerProfileResponse.get_ok() == 1) {
			// As in the history reply, a second pop on success makes the new LegionBattleView
			// replace the screen below instead of stacking on it.
			this.view.getManager().pop(this.view.getManager().top());
			LegionBattleView ArenaListView = new LegionBattleView(
					PlayerProfileResponse);
			this.view.getManager().push(ArenaListView);
		} else {
			InfoDialogView InfoDialogView = new InfoDialogView(
					PlayerProfileResponse.get_errorMsg());
			this.view.getManager().push(InfoDialogView);
		}
	}
}
