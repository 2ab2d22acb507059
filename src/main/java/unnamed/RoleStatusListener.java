/*
 * Keeps a role status view in step with the server. An equipment event replaces the view's records
 * and rebuilds its entries. A modified response pops the top view and shows an error dialog unless
 * ok is 1.
 */
package unnamed;

import com.lorlevo.role.view.RoleStatusView;
import com.lorlevo.view.InfoDialogView;

public class RoleStatusListener extends GameListenerAdapter {
	
	final RoleStatusView view;
	
	public RoleStatusListener(RoleStatusView view) {
		super();
		this.view = view;
	}
	
	@Override
	public void handle(SkillAmount event) {
		RoleStatusView.setRecords(this.view, EquipManager2.getInstance().getEquipList());
		RoleStatusView.rebuildEntries(this.view);
	}
	
	@Override
	public void onF(ModifiedResponse event) {
		this.view.getManager().pop(this.view.getManager().top());
		if (event.get_ok() != 1) {
			this.view.getManager().push(new InfoDialogView(event.get_errorMsg()));
		}
	}
	
}
