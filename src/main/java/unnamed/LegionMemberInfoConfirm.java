/*
 * Confirm handler for transferring to a legion member: the title is the view's transfer hint, and
 * confirming pops the member info view, pushes a loading screen and sends op62.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.legion.view.LegionMemberInfoView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class LegionMemberInfoConfirm extends ConfirmDialogHandler {

    final LegionMemberInfoView view;

    public LegionMemberInfoConfirm(LegionMemberInfoView view){
        this.view = view;
    }

    @Override
    public String getTitle() {
        return LegionMemberInfoView.getTransferConfirmHint(this.view);
    }

    @Override
    public void onConfirm(ConfirmDialogView dialog) {
        this.view.getManager().pop(LegionMemberInfoView.getSelf(this.view));
        this.view.getManager().push(new LoadingView());
        // The request carries the member's id and its index in the view, and it is sent only after
        // the loading screen is on the stack.
        GameMIDlet.getDataStore().getClient().sendOp62(LegionMemberInfoView.getMember(this.view).getId(), LegionMemberInfoView.getMemberIndex(this.view));
    }
}
