/*
 * Confirmation dialog handler for a union with another nation. It shows prebuilt text and, on
 * confirm, shows a loading screen and sends the request with the chosen nation's sequence number.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.nation.view.NationCanUnionListView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class UnionConfirm extends ConfirmDialogHandler
{
    final NationCanUnionListView view;
    final String                 text;
    final BookRecord             nation;
    
    public UnionConfirm(final NationCanUnionListView view, final String text, final BookRecord nation) {
        super();
        this.view = view;
        this.text = text;
        this.nation = nation;
    }
    
    @Override
    public String getTitle() {
        return this.text;
    }
    
    @Override
    public void onConfirm(final ConfirmDialogView confirmDialogView) {
        // UnionListResponseHandler pops this loading screen when the reply arrives.
        this.view.getManager().push(new LoadingView());
        GameMIDlet.getDataStore().getClient().sendOp64(this.nation.getSequence());
    }
}
