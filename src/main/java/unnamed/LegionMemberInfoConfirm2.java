/*
 * Confirm handler for a LegionMemberInfoView. Its title is the view's kick-confirm hint. On
 * confirm it pops the info view, pushes a LoadingView and calls sendOp55 with the member's id and
 * the member index.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.legion.view.LegionMemberInfoView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class LegionMemberInfoConfirm2
extends ConfirmDialogHandler {
    final LegionMemberInfoView memberInfoView;

    public LegionMemberInfoConfirm2(LegionMemberInfoView view) {
        this.memberInfoView = view;
    }

    @Override
    public String getTitle() {
        return LegionMemberInfoView.getKickConfirmHint(this.memberInfoView);
    }

    @Override
    public void onConfirm(ConfirmDialogView dialog) {
        // The info view is popped before the loading view is pushed, so the loading view replaces
        // it on the stack rather than covering it.
        this.memberInfoView.getManager().pop(LegionMemberInfoView.getSelf(this.memberInfoView));
        this.memberInfoView.getManager().push(new LoadingView());
        GameMIDlet.getDataStore().getClient().sendOp55((LegionMemberInfoView.getMember(this.memberInfoView)).getId(), LegionMemberInfoView.getMemberIndex(this.memberInfoView));
    }
}
