/*
 * Supplies the figures and the send action for a donation amount picker, reading owned and limit
 * values from the donate view it was built with. The chosen value is sent to the server as-is, and
 * the largest allowed value is the smallest of three view figures.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.nation.view.NationDonateNumView;
import com.lorlevo.nation.view.NationDonateView;

public class DonateNumAdapter implements DonateNumDelegate {
	public DonateNumAdapter(NationDonateView donateView) {
		super();
		this.donateView = donateView;
	}
	final NationDonateView donateView;
	
	@Override
	public long convertAmount(NationDonateNumView donateNumView, long value) {
		// Passes the chosen value through TimeConverter.roundedMinutes and nothing else.
		return TimeConverter.roundedMinutes(value);
	}

	@Override
	public String getTypeName(NationDonateNumView donateNumView) {
		return NationDonateView.getFoodText(donateView);
	}

	@Override
	public long getOwnedAmount(NationDonateNumView donateNumView) {
		return NationDonateView.getPersonal(donateView).getLastAt();
	}

	@Override
	public void donate(NationDonateNumView donateNumView, long value) {
		// The first argument is always 0 and the chosen value is passed unchanged.
		GameMIDlet.getDataStore().getClient().sendOp66(0L, value);
	}

	@Override
	public long getMaxAmount(NationDonateNumView donateNumView) {
		// Takes the smallest of personal food, the personal record's getLastAt and the nation's
		// getEndTime, so with 500, 300 and 1000 the cap is 300.
		return Math.min(Math.min(NationDonateView.getPersonalFood(donateView), 
				NationDonateView.getPersonal(donateView).getLastAt()), 
				NationDonateView.getNation(donateView).getEndTime());
	}

}
