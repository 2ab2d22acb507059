/*
 * On confirm, pushes a LoadingView and sends op 342 with the selected barracks id, the hero's
 * slot, target, the chapter cache's first title and the selected count. The two branches differ
 * only in the last argument: the cache's first description when item two is checked, and null
 * otherwise.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.hero.view.HeroUpgradeView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

/**
 * 武将升级确认
 */
public class HeroUpgradeConfirm extends ConfirmDialogHandler {
	final HeroUpgradeView view;
	final String text;
	final String target;

	public HeroUpgradeConfirm(HeroUpgradeView view, String text, String target) {
		this.view = view;
		this.text = text;
		this.target = target;
	}

	@Override
	public String getTitle() {
		return text;
	}

	@Override
	public void onConfirm(ConfirmDialogView p) {
		Screen loading = new LoadingView();
		view.getManager().push(loading);

		if (HeroUpgradeView.isItemTwoChecked(view)) {
			GameMIDlet.getDataStore().getClient().sendOp342(
					BarracksManager.getInstance().getSelectedId(),
					HeroUpgradeView.getHero(view).getSlot(), target,
					ChapterDataCache.getInstance().getFirstTitle(),
					HeroUpgradeView.getSelectedCount(view),
					ChapterDataCache.getInstance().getFirstDescription());
		} else {
			GameMIDlet.getDataStore().getClient().sendOp342(
					BarracksManager.getInstance().getSelectedId(),
					HeroUpgradeView.getHero(view).getSlot(), target,
					ChapterDataCache.getInstance().getFirstTitle(),
					HeroUpgradeView.getSelectedCount(view), null);
		}

	}
}
