/*
 * Keeps a NationDonateView's data current. It stores the player's settings and redraws, and stores
 * the nation's record when a successful record reply arrives.
 */
package unnamed;

import com.lorlevo.nation.view.NationDonateView;

public class DonateResponseHandler extends GameListenerAdapter
{
    final NationDonateView view;
    
    public DonateResponseHandler(final NationDonateView view) {
        super();
        this.view = view;
    }
    
    @Override
    public void handle(final SettingsHolder settingsHolder) {
        // Settings are stored before reload so the redraw uses the new personal values.
        NationDonateView.setPersonal(this.view, settingsHolder.getSettings());
        NationDonateView.reload(this.view);
    }
    
    @Override
    public void onC(final SingleRecordResponse singleRecordResponse) {
        // Failed replies are ignored, and the previous nation record stays in the view.
        if (singleRecordResponse.get_ok() == 1) {
            NationDonateView.setNation(this.view, singleRecordResponse.getRecord());
        }
    }
}
