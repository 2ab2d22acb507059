package unnamed;

import com.lorlevo.hero.view.HeroTrainListView;

/**
 * Game listener responsible for keeping the training list up to date.
 * <p>
 * Whenever hero data changes, the listener reloads the sorted hero collection
 * and refreshes the associated view so the list reflects the latest
 * information.
 */
public class HeroTrainListUpdater extends GameListenerAdapter {
	final HeroTrainListView view;

	public HeroTrainListUpdater(HeroTrainListView view) {
		this.view = view;
	}

	@Override
	public void handle(GroupIndex p) {
		// Unlike the info screen handler, this only reloads the list for weight 2 and keeps no
		// selection.
		if (p != null && p.getGroup() != null) {
			switch (p.getWeight()) {
				case 2 :
					HeroTrainListView.setHeroes(view, HeroText.getInstance().getSortedUnits());
					HeroTrainListView.refreshHeroes(view, HeroTrainListView.getHeroes(view));
					break;
				default :
					break;
			}
		}
	}
}
