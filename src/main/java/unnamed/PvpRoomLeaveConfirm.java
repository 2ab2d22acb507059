/*
 * Confirmation dialog handler that shows the view's confirm message and, on confirm, sends the
 * request for the room's kind behind a loading screen.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.pvp.view.PVPRoomInfoView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class PvpRoomLeaveConfirm extends ConfirmDialogHandler {

    final PVPRoomInfoView view;

    public PvpRoomLeaveConfirm(PVPRoomInfoView view) {
        this.view = view;
    }

    @Override
    public String getTitle() {
        return PVPRoomInfoView.getConfirmMessage(this.view);
    }

    @Override
    public void onConfirm(ConfirmDialogView dialog) {
        // The flag is set before sending, so the room update handler skips its kicked message
        // while this request completes; a successful reply clears it again.
        PVPRoomInfoView.setRoomReady(this.view, true);
        this.view.getManager().push(new LoadingView());
        GameMIDlet.getDataStore().getClient().sendOp313(PVPRoomInfoView.getRoom(this.view).getKind());
    }
}
