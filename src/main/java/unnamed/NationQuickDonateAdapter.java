/*
 * Supplies the figures for a quick gold donation. Amounts are scaled by a bonus taken from the
 * current tool's level, and the cap is the smaller of the scaled resource limit and the player's
 * gold.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.nation.view.NationDonateNumView;
import com.lorlevo.nation.view.NationQuickView;

public class NationQuickDonateAdapter implements DonateNumDelegate {
	final NationQuickView view;

	public NationQuickDonateAdapter(NationQuickView view) {
		this.view = view;
	}

	@Override
	public long convertAmount(NationDonateNumView donateNumView, long val) {
		// The product is floored at zero before it is divided by 1000, so 200 times a bonus of
		// 1500 gives 300.
		return Math.max(
				val
						* Units.percentBonus(ToolManager.getInstance()
								.getCurrentTool().getLevel()), 0) / 1000;
	}

	@Override
	public String getTypeName(NationDonateNumView donateNumView) {
		return NationQuickView.getGoldText(view);
	}

	@Override
	public long getOwnedAmount(NationDonateNumView donateNumView) {
		return NationQuickView.getPlayer(view).getGold();
	}

	@Override
	public void donate(NationDonateNumView donateNumView, long val) {
		// Narrowed to int, so values outside int range do not arrive intact.
		GameMIDlet.getDataStore().getClient().sendOp67(
				(int) val);
	}

	@Override
	public long getMaxAmount(NationDonateNumView donateNumView) {
		// The resource's getStartTime is divided by the bonus with long division, which throws if
		// the bonus is 0, and the result is floored at zero, so 3000 divided by 10 against 250
		// gold gives 250.
		return Math.max(Math.min(NationQuickView.getResource(view).getStartTime()
				/ Units.percentBonus(ToolManager.getInstance().getCurrentTool()
						.getLevel()), NationQuickView.getPlayer(view).getGold()), 0);
	}
}
