/*
 * Confirmation dialog for a loyalty purchase. Either payment path closes it, pushes a loading view
 * and sends op 87 with the chosen hero's sight and slot values, the count selected in the
 * HeroLoyaltyDialogView, and whether gold was chosen.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.hero.view.HeroLoyaltyDialogView;
import com.lorlevo.hero.view.HeroMoneyDialogView;
import com.lorlevo.view.LoadingView;

public class HeroLoyaltyConfirmDialog extends HeroMoneyDialogView {
	final HeroLoyaltyDialogView loyaltyView;
	final String title;

	public HeroLoyaltyConfirmDialog(HeroLoyaltyDialogView loyaltyView, int cost,
			int moneyCost, String title) {
		// Uses the two-argument superclass constructor, so unlike the injure dialogs it passes no
		// flag.
		super(cost, moneyCost);
		this.loyaltyView = loyaltyView;
		this.title = title;
	}

	@Override
	protected void payWithCopper(HeroMoneyDialogView x) {
		getManager().pop(x);
		getManager().push(new LoadingView());
		// The hero and count are read from the loyalty view when the request is sent, not when
		// this dialog was built.
		GameMIDlet
				.getDataStore()
				.getClient()
				.sendOp87(HeroLoyaltyDialogView.getHero(loyaltyView).getSight(),
						HeroLoyaltyDialogView.getHero(loyaltyView).getSlot(),
						HeroLoyaltyDialogView.getSelectedCount(loyaltyView), false);
	}

	@Override
	protected void payWithGold(HeroMoneyDialogView x) {
		getManager().pop(x);
		getManager().push(new LoadingView());
		GameMIDlet
				.getDataStore()
				.getClient()
				.sendOp87(HeroLoyaltyDialogView.getHero(loyaltyView).getSight(),
						HeroLoyaltyDialogView.getHero(loyaltyView).getSlot(),
						HeroLoyaltyDialogView.getSelectedCount(loyaltyView), true);
	}

	@Override
	public String getDescription(HeroMoneyDialogView x) {
		return title;
	}
}
