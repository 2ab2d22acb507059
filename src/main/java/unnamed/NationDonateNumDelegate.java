/*
 * Donation rules for giving copper to a nation through a NationDonateNumView, reading the player's
 * and the nation's figures from a NationDonateView. It sets the type name, the amount owned, the
 * cap, the reward conversion and the request sent.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.nation.view.NationDonateNumView;
import com.lorlevo.nation.view.NationDonateView;

public class NationDonateNumDelegate implements DonateNumDelegate
{
    final NationDonateView view;
    
    public NationDonateNumDelegate(final NationDonateView view) {
        super();
        this.view = view;
    }
    
    @Override
    public long convertAmount(final NationDonateNumView nationDonateNumView, final long n) {
        // The reward shown for n is worked out by TimeConverter.roundedMinutesScaled alone,
        // without the view.
        return TimeConverter.roundedMinutesScaled(n);
    }
    
    @Override
    public String getTypeName(final NationDonateNumView nationDonateNumView) {
        return NationDonateView.getCopperText(this.view);
    }
    
    @Override
    public long getOwnedAmount(final NationDonateNumView nationDonateNumView) {
        // The owned amount is the personal settings' getStartAt value, which also serves as one of
        // the caps in getMaxAmount.
        return NationDonateView.getPersonal(this.view).getStartAt();
    }
    
    @Override
    public void donate(final NationDonateNumView nationDonateNumView, final long n) {
        // Sends the amount with a second argument of 0.
        GameMIDlet.getDataStore().getClient().sendOp66(n, 0L);
    }
    
    @Override
    public long getMaxAmount(final NationDonateNumView nationDonateNumView) {
        // The cap is the smallest of three values: the view's personal copper, the personal
        // getStartAt value and the nation's getStartTime. For example, with 500, 300 and 1000 the
        // cap is 300.
        return Math.min(Math.min(NationDonateView.getPersonalCopper(this.view), NationDonateView.getPersonal(this.view).getStartAt()), NationDonateView.getNation(this.view).getStartTime());
    }
}
