/*
 * Keeps a HeroTrainInfoView in step with server events. A GroupIndex with weight 2 re-sorts the
 * hero list, finds the changed hero by slot, re-selects it when needed and refreshes the train
 * slots. A PositionHolder notice only refreshes the slots. Each EmptyResponse callback first pops
 * the top screen, then either updates the view or pushes an InfoDialogView with the server's error
 * message.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.hero.view.HeroTrainInfoView;
import com.lorlevo.view.InfoDialogView;

/**
 * Game listener for the hero training info screen. It rebuilds the hero list
 * and the current selection when hero data changes, and updates the UI or
 * shows the error message when a training response arrives.
 */
public class HeroTrainResponseHandler extends GameListenerAdapter {
	final HeroTrainInfoView view;

	public HeroTrainResponseHandler(HeroTrainInfoView view) {
		this.view = view;
	}

	@Override
	public void handle(GroupIndex p) {
		if (p != null && p.getGroup() != null) {
			Hero changed = p.getGroup();
			switch (p.getWeight()) {
				case 2 :
					view.heroes = HeroText.getInstance().getSortedUnits();
					view.onHeroListChanged(view.heroes);
					// Linear search for the changed hero's slot that stops at the first match, so
					// with duplicate slots the earliest index wins; -1 means the hero is no longer
					// in the list.
					int index = -1;
					int i = 0;
					while (index == -1 && i < view.heroes.size()) {
						index = ((Hero) view.heroes.elementAt(i)).getSlot() == changed.getSlot() ? i : index;
						i++;
					}
					// Selection is only rebuilt when the view's current hero has the changed
					// hero's slot; otherwise the old selection is left alone.
					if (index != -1 && view.hero != null) {
						Hero oldTarget = view.hero;
						if (oldTarget.getSlot() == changed.getSlot()) {
							int selected;
							if (GameMIDlet.lowResolution){
								// 低分辨率直接使用列表中的目标索引
								view.selectHero(index);
								selected = index;
							} else {
								boolean isSpecial = HeroText.getInstance().isSpecialType(changed);
								// On normal resolution, focus jumps back to entry 0 unless the
								// view is still loading or the hero is of the special type, in
								// which case it stays on the changed hero.
								if (!view.loading && !isSpecial) {
									// 回到列表中的第一个武将
									view.listView.resetScroll();
									selected = 0;
								} else {
									selected = index;
								}
								if(view.listView != null){
									view.listView.setFocusIndex(selected);
								}
								view.selectHero(selected);
							}
							// The train animation plays three times only when wins went up and
							// focus sits on the changed hero. For example, wins 4 to 5 with index
							// 2 and selected 2 plays it; selected 0 does not.
							if (changed.getWins() > oldTarget.getWins() && HeroTrainInfoView.getTrainAnimation(view) != null && selected == index) {
								HeroTrainInfoView.getTrainAnimation(view).reset();
								HeroTrainInfoView.getTrainAnimation(view).setRepeatLimit(3);
								HeroTrainInfoView.getTrainAnimation(view).setVisible(true);
							}
						}
					}
					view.refreshTrainSlots();
					break;
				default :
					break;
			}
		}
	}

	@Override
	public void handle(PositionHolder notice) {
		if (notice != null) {
			view.refreshTrainSlots();
		}
	}

	@Override
	public void handleN(EmptyResponse p) {
		// The top screen is popped on both outcomes; success needs no further action in this
		// callback.
		view.getManager().pop(view.getManager().top());
		if (p.get_ok() == 1) {
		} else {
			Screen dialog = new InfoDialogView(p.get_errorMsg());
			view.getManager().push(dialog);
		}
	}

	@Override
	public void onBe(EmptyResponse p) {
		view.getManager().pop(view.getManager().top());
		Screen dialog;
		if (p.get_ok() == 1) {
			dialog = new InfoDialogView(HeroTrainInfoView.getAddSlotSuccessText(view));
		} else {
			dialog = new InfoDialogView(p.get_errorMsg());
		}
		view.getManager().push(dialog);
	}

	@Override
	public void handleJ(EmptyResponse p) {
		view.getManager().pop(view.getManager().top());
		if (p.get_ok() == 1) {
			// Clearing loading here changes the next GroupIndex update: focus may then jump back
			// to entry 0 instead of staying on the changed hero.
			HeroTrainInfoView.refreshCounts(view);
			view.loading = false;

			if (HeroTrainInfoView.getTrainTarget(view) > 0) {
				// For example a train target of 120 turns "${exp}" in the exp tip into "120"; the
				// target is then zeroed so the tip shows once.
				String cost = TextUtil.replaceAll(HeroTrainInfoView.getExpAddTip(view), "${exp}", String.valueOf(HeroTrainInfoView.getTrainTarget(view)));
				view.portrait.setText(cost);
				view.portrait.start();
				HeroTrainInfoView.setTrainTarget(view, 0);
			}
		} else {
			Screen dialog = new InfoDialogView(p.get_errorMsg());
			view.getManager().push(dialog);
		}
	}

	@Override
	public void onAf(EmptyResponse p) {
		view.getManager().pop(view.getManager().top());
		if (p.get_ok() == 1) {
		} else {
			Screen dialog = new InfoDialogView(p.get_errorMsg());
			view.getManager().push(dialog);
		}
	}
}
