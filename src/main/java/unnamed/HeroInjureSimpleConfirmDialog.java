/*
 * Confirmation dialog for a one-step action. Either payment path closes the dialog, pushes a
 * loading view and sends op 219 with only the hero's rank and the gold flag, with no troop or
 * count.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.hero.view.HeroInjureView;
import com.lorlevo.hero.view.HeroMoneyDialogView;
import com.lorlevo.view.LoadingView;

public class HeroInjureSimpleConfirmDialog extends HeroMoneyDialogView {
	final HeroInjureView injureView;
	final String title;

	public HeroInjureSimpleConfirmDialog(HeroInjureView injureView, int cost,
			int moneyCost, boolean flag, String s) {
		super(cost, moneyCost, flag);
		this.injureView = injureView;
		title = s;
	}

	@Override
	protected void payWithCopper(HeroMoneyDialogView x) {
		// Pop first, so the loading view replaces the dialog rather than sitting above it.
		getManager().pop(x);
		getManager().push(new LoadingView());
		GameMIDlet
				.getDataStore()
				.getClient()
				.sendOp219(injureView.hero.getStats().getRank(), false);
	}

	@Override
	protected void payWithGold(HeroMoneyDialogView x) {
		getManager().pop(x);
		getManager().push(new LoadingView());
		GameMIDlet
				.getDataStore()
				.getClient()
				.sendOp219(injureView.hero.getStats().getRank(), true);
	}

	@Override
	public String getDescription(HeroMoneyDialogView x) {
		// The description is the text given to the constructor.
		return title;
	}
}
