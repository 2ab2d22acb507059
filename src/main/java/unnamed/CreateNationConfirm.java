/*
 * Confirmation dialog handler for founding a nation from a city. It builds the prompt from the
 * city's nation label and, on confirm, shows a loading screen and sends the create request for
 * that city.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.nation.view.NationCanCreateListView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class CreateNationConfirm extends ConfirmDialogHandler
{
    final NationCanCreateListView view;
    final GridLayout city;
    
    public CreateNationConfirm(final NationCanCreateListView view, final GridLayout city) {
        super();
        this.view = view;
        this.city = city;
    }
    
    @Override
    public String getTitle() {
        // When NationViewManager has no record for the city's flags, the label is "?".
        final String nationLabel = NationInfoProvider.getInstance().getNationLabel(this.city.getFlags());
        return TextUtil.replaceAll(NationCanCreateListView.getCreateConfirmMessage(this.view), "${nation}", nationLabel);
    }
    
    @Override
    public void onConfirm(final ConfirmDialogView confirmDialogView) {
        // The LoadingView pushed here is the top screen that CreateNationResponseHandler pops when
        // the reply arrives.
        this.view.getManager().push(new LoadingView());
        GameMIDlet.getDataStore().getClient().sendOp290(this.city.getRowIndex());
    }
}
