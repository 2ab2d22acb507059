/*
 * Keeps a HeroManageView in step with server events. The view's heroes and heroViews vectors run
 * in parallel, so index i in one belongs with index i in the other. Every add, replace or remove
 * here therefore touches both at the same index. A RecipeAmount event only refreshes troop text on
 * existing rows, while an IndexedBonusResponse swaps the top view for a HeroIncludingView or an
 * error dialog.
 */
package unnamed;

import com.lorlevo.hero.view.HeroIncludingView;
import com.lorlevo.hero.view.HeroManageView;
import com.lorlevo.view.InfoDialogView;

public class HeroManageNetHandler extends GameListenerAdapter {
	final HeroManageView manageView;

	public HeroManageNetHandler(HeroManageView view) {
		manageView = view;
	}

	@Override
	public void handle(IndexedBonusResponse response) {
		manageView.getManager().pop(manageView.getManager().top());
		if (response.get_ok() == 1)
			manageView.getManager().push(new HeroIncludingView(response.getIndex(), HeroManageView.getHeroOwner(manageView), response.getBonuses()));
		else
			manageView.getManager().push(new InfoDialogView(response.get_errorMsg()));
	}

	@Override
	public void handle(RecipeAmount event) {
		// Only events with a recipe, an amount of 2 and a positive region go on; anything else
		// returns early.
		if (event == null)
			return;
		if (event.getRecipe() == null)
			return;
		if (event.getAmount() != 2)
			return;
		if (event.getRecipe().getRegion() <= 0)
			return;
		// A session count of 0 refreshes every row. Any other value is treated as a slot, and only
		// the matching row is refreshed; slots 1, 3, 7 with session 3 select index 1.
		if (event.getRecipe().getSessionCount() == 0) {
			if (HeroManageView.getHeroViews(manageView).size() > 0)
				for (int i = 0; i < HeroManageView.getHeroViews(manageView).size(); i++)
				((HeroManageRow)HeroManageView.getHeroViews(manageView).elementAt(i)).refreshTroopValue();
		} else {
			if (HeroManageView.getHeroes(manageView) == null)
				return;
			int index = -1;
			// The loop stops at the first match because its condition also checks index == -1.
			for (int i = 0; index == -1 &&  i< HeroManageView.getHeroes(manageView).size(); i++)
				if (((Hero)HeroManageView.getHeroes(manageView).elementAt(i)).getSlot() == event.getRecipe().getSessionCount())
					index = i;
			if (index != -1) {
				HeroManageRow item = (HeroManageRow)HeroManageView.getHeroViews(manageView).elementAt(index);
				item.refreshTroopValue();
			}
		}
	}

	@Override
	public void handle(GroupIndex event) {
		// Events for another owner are ignored, because the event index must equal the owning
		// hero's rank.
		if (event.getIndex() != HeroManageView.getHeroOwner(manageView).getStats().getRank())
			return;
		// Weight 1 inserts, 2 replaces and 3 removes. Any other weight changes nothing but still
		// reaches refreshPageCount.
		switch (event.getWeight()) {
		case 1: {
			HeroManageRow item = new HeroManageRow(event.getGroup());
			item.loadRow(HeroManageView.getAttributes(manageView),
					HeroManageView.getUiProperties(manageView), HeroManageView.getUiState(manageView),
					HeroManageView.getParentView(manageView));
			// keep the list ordered by slot
			int index = HeroManageView.getHeroes(manageView).size();
			// The new hero goes before the first hero with a larger slot, or at the end. Slots 2,
			// 5, 9 with new slot 6 give index 2, and an equal slot goes after existing ones.
			for (int i = 0; i < HeroManageView.getHeroes(manageView).size(); i++)
				if (((Hero)HeroManageView.getHeroes(manageView).elementAt(i)).getSlot() > event
						.getGroup().getSlot()) {
					index = i;
					break;
				}
			// Row and hero are inserted at the same index so the vectors stay aligned.
			HeroManageView.getHeroViews(manageView).insertElementAt(item, index);
			HeroManageView.getHeroes(manageView).insertElementAt(event.getGroup(), index);
			break;
		}
		case 2:
			int index = -1;
			for (int i = 0; index == -1 && i < HeroManageView.getHeroes(manageView).size(); i++)
				if (((Hero)HeroManageView.getHeroes(manageView).elementAt(i)).getSlot() == event
						.getGroup().getSlot())
					index = i;
			// If no hero has the slot, nothing is replaced.
			if (index != -1) {
				HeroManageView.getHeroes(manageView).setElementAt(event.getGroup(), index);
				HeroManageRow item = (HeroManageRow)HeroManageView.getHeroViews(manageView).elementAt(index);
				item.setHero(event.getGroup(), HeroManageView.getSettings(manageView), HeroManageView.getSelf(manageView));
			}
			break;
		case 3:
			int index2 = -1;
			for (int i = 0; index2 == -1 && i < HeroManageView.getHeroes(manageView).size(); i++)
				if (((Hero)HeroManageView.getHeroes(manageView).elementAt(i)).getSlot() == event
						.getGroup().getSlot())
					index2 = i;
			if (index2 != -1) {
				// Both removals use one index so the vectors stay aligned.
				HeroManageView.getHeroes(manageView).removeElementAt(index2);
				HeroManageView.getHeroViews(manageView).removeElementAt(index2);
			}
			break;
		}
		// Runs after every weight, since the list length may have changed.
		HeroManageView.refreshPageCount(manageView);
	}
}
