/*
 * Confirmation dialog handler for a donation. It shows prebuilt text and, on confirm, shows a
 * loading screen and hands the view's selected amount to the view's delegate to send.
 */
package unnamed;

import com.lorlevo.nation.view.NationDonateNumView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class DonateConfirm extends ConfirmDialogHandler
{
    final NationDonateNumView view;
    final String              text;
    
    public DonateConfirm(final NationDonateNumView view, final String text) {
        super();
        this.view = view;
        this.text = text;
    }
    
    @Override
    public String getTitle() {
        return this.text;
    }
    
    @Override
    public void onConfirm(final ConfirmDialogView confirmDialogView) {
        this.view.getManager().push(new LoadingView());
        // The delegate chooses the request to send, so one confirm class serves every donation
        // type.
        NationDonateNumView.getOwner(this.view).donate(NationDonateNumView.getSelf(this.view), NationDonateNumView.getSelectedNum(this.view));
    }
}
