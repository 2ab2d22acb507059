/*
 * Confirmation dialog that pays for an action on a chosen troop count. Both payment paths close
 * the dialog, push a loading view and send op 21 with the hero's rank, the troop's width value,
 * the selected count and a gold flag. The two paths differ only in that flag.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.hero.view.HeroInjureView;
import com.lorlevo.hero.view.HeroMoneyDialogView;
import com.lorlevo.view.LoadingView;

public class HeroInjureCountConfirmDialog extends HeroMoneyDialogView {
	final HeroInjureView injureView;
	final String title;

	public HeroInjureCountConfirmDialog(HeroInjureView injureView, int cost, int moneyCost,
			boolean flag, String s) {
		super(cost, moneyCost, flag);
		this.injureView = injureView;
		title = s;
	}

	@Override
	protected void payWithCopper(HeroMoneyDialogView x) {
		// Popping before pushing makes the loading view take the dialog's place on the manager's
		// stack.
		getManager().pop(x);
		getManager().push(new LoadingView());
		GameMIDlet
				.getDataStore()
				.getClient()
				.sendOp21(
						injureView.hero.getStats().getRank(),
						HeroInjureView.getTroop(injureView).getWidth(),
						HeroInjureView.getCount(injureView), false);
	}

	@Override
	protected void payWithGold(HeroMoneyDialogView x) {
		getManager().pop(x);
		getManager().push(new LoadingView());
		GameMIDlet
				.getDataStore()
				.getClient()
				.sendOp21(
						injureView.hero.getStats().getRank(),
						HeroInjureView.getTroop(injureView).getWidth(),
						HeroInjureView.getCount(injureView), true);
	}

	@Override
	public String getDescription(HeroMoneyDialogView x) {
		// The description is the fixed text given to the constructor.
		return title;
	}
}
