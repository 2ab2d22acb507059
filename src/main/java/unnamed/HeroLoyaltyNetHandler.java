/*
 * Handles the reply to a loyalty purchase for a HeroLoyaltyDialogView.
 */
package unnamed;

import com.lorlevo.hero.view.HeroLoyaltyDialogView;
import com.lorlevo.view.InfoDialogView;

public class HeroLoyaltyNetHandler extends GameListenerAdapter {
	final HeroLoyaltyDialogView loyaltyView;

	public HeroLoyaltyNetHandler(HeroLoyaltyDialogView loyaltyView) {
		this.loyaltyView = loyaltyView;
	}

	@Override
	public void onAU(EmptyResponse response) {
		// On success a second pop removes one more view before the message. On failure only the
		// top view goes, and the error appears above the rest.
		loyaltyView.getManager().pop(loyaltyView.getManager().top());
		if (response.get_ok() == 1) {
			loyaltyView.getManager().pop(loyaltyView.getManager().top());
			// For example, a selected count of 3 turns "${num}" into "3".
			String s = TextUtil.replaceAll(
					HeroLoyaltyDialogView.getSuccessMessage(loyaltyView), "${num}",
					String.valueOf(HeroLoyaltyDialogView.getSelectedCount(loyaltyView)));
			loyaltyView.getManager().push(new InfoDialogView(s));
			return;
		} else {
			loyaltyView.getManager().push(new InfoDialogView(response.get_errorMsg()));
			return;
		}
	}
}
