/*
 * Listens for server events on behalf of a role resource view. On a rank event it reloads the
 * buildings into the view and rebuilds its items. The two empty-response handlers each pop the top
 * view and show the error message unless ok is 1.
 */
package unnamed;

import com.lorlevo.role.view.RoleResourceView;
import com.lorlevo.view.InfoDialogView;

public class RoleResourceCallback extends GameListenerAdapter {
	
	final RoleResourceView view;
	
	public RoleResourceCallback(RoleResourceView view) {
		super();
		this.view = view;
	}
	
	@Override
	public void handle(SkillRank event) {
		RoleResourceView.setFiefs(this.view, BarracksManager.getInstance().getBuildings());
		RoleResourceView.rebuildItems(this.view);
		// Looks the selected fief's rank up again in the freshly loaded buildings. If that rank
		// still exists, the selection moves to the new object; if not, the selection is left as it
		// is.
		if (RoleResourceView.getSelectedFief(this.view) != null) {
			GameState fiefData = BarracksManager.getInstance().getBuildingById(RoleResourceView.getSelectedFief(this.view).getStats().getRank());
			if (fiefData != null) {
				RoleResourceView.selectFiefOf(this.view, fiefData);
			}
		}
	}
	
	@Override
	public void onP(EmptyResponse event) {
		this.view.getManager().pop(this.view.getManager().top());
		if (event.get_ok() != 1) {
			this.view.getManager().push(new InfoDialogView(event.get_errorMsg()));
		}
	}
	
	@Override
	public void onQ(EmptyResponse event) {
		this.view.getManager().pop(this.view.getManager().top());
		if (event.get_ok() != 1) {
			this.view.getManager().push(new InfoDialogView(event.get_errorMsg()));
		}
	}
	
}
