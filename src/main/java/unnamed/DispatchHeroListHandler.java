/*
 * Game listener tied to a dispatch hero list view; it overrides nothing, so every event keeps the
 * adapter's behaviour.
 */
package unnamed;

import com.lorlevo.fight.view.DispatchHeroListView;

public class DispatchHeroListHandler extends GameListenerAdapter {
	final DispatchHeroListView view;

	public DispatchHeroListHandler(DispatchHeroListView DispatchHeroListView) {
		this.view = DispatchHeroListView;
	}
}
