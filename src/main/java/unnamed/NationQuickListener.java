/*
 * Keeps the quick donate view's player settings and, on a successful reply, its resource record up
 * to date.
 */
package unnamed;

import com.lorlevo.nation.view.NationQuickView;

public class NationQuickListener extends GameListenerAdapter {
	public NationQuickListener(NationQuickView quickView) {
		super();
		this.view = quickView;
	}

	final NationQuickView view;

	@Override
	public void handle(SettingsHolder key) {
		NationQuickView.setPlayer(view, key.getSettings());
	}

	@Override
	public void onD(SingleRecordResponse key) {
		// Failed replies leave the stored resource unchanged.
		if (key.get_ok() == 1) {
			NationQuickView.setResource(view, key.getRecord());
		}
	}
}
