/*
 * Confirmation dialog handler for joining a listed nation. It builds the prompt from the nation's
 * record and, on confirm, remembers the nation's name, shows a loading screen and sends the join
 * request with the nation's sequence number.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.nation.view.NationCanJoinListView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class JoinNationConfirm extends ConfirmDialogHandler
{
    final NationCanJoinListView view;
    final BookRecord            nation;
    
    public JoinNationConfirm(final NationCanJoinListView view, final BookRecord nation) {
        super();
        this.view = view;
        this.nation = nation;
    }
    
    @Override
    public String getTitle() {
        // Fills ${nation} with the record's author field and ${gold} with the view's
        // getNationIndex value.
        return TextUtil.replaceAll(TextUtil.replaceAll(NationCanJoinListView.getJoinPromptMessage(this.view), "${nation}", this.nation.getAuthor()), "${gold}", Integer.toString(NationCanJoinListView.getNationIndex(this.view)));
    }
    
    @Override
    public void onConfirm(final ConfirmDialogView confirmDialogView) {
        // The name is stored before the request is sent because JoinNationResponseHandler reads it
        // back to build the success message.
        NationCanJoinListView.setConfirmMessage(this.view, this.nation.getAuthor());
        this.view.getManager().push(new LoadingView());
        GameMIDlet.getDataStore().getClient().sendOp292(this.nation.getSequence());
    }
}
