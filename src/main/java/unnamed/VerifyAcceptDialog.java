/*
 * Confirm handler that titles the dialog with the view's accept message. On confirm it pushes a
 * LoadingView and calls sendOp49 with the selected member's id. Unlike LegionMemberInfoConfirm2,
 * it pops no view first.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.legion.view.LegionVerifyView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class VerifyAcceptDialog
extends ConfirmDialogHandler {
    final LegionVerifyView view;

    public VerifyAcceptDialog(LegionVerifyView view) {
        this.view = view;
    }

    @Override
    public String getTitle() {
        return LegionVerifyView.getAcceptMsg(this.view);
    }

    @Override
    public void onConfirm(ConfirmDialogView dialog) {
        this.view.getManager().push(new LoadingView());
        GameMIDlet.getDataStore().getClient().sendOp49((LegionVerifyView.getSelectedMember(this.view)).getId());
    }
}
