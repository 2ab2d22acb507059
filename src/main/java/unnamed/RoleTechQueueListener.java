/*
 * Rebuilds the tech queue view's items whenever a state-holder event arrives, without reading the
 * event.
 */
package unnamed;

import com.lorlevo.role.view.RoleTechQueueView;

public class RoleTechQueueListener extends GameListenerAdapter {
	
	final RoleTechQueueView view;
	
	public RoleTechQueueListener(RoleTechQueueView view) {
		super();
		this.view = view;
	}
	
	@Override
	public void handle(StateHolder event) {
		RoleTechQueueView.rebuildItems(this.view);
	}
	
}
