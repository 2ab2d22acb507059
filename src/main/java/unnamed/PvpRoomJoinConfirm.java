/*
 * Confirmation dialog handler for the room view. Its title fills the player name into the kick
 * message using the first secondary entry. Confirming pushes a loading screen and sends a request
 * with the room kind and that entry's age value, so both methods need the room to have at least
 * one secondary entry.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.pvp.view.PVPRoomInfoView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class PvpRoomJoinConfirm extends ConfirmDialogHandler {

    final PVPRoomInfoView view;

    public PvpRoomJoinConfirm(PVPRoomInfoView view) {
        this.view = view;
    }

    @Override
    public String getTitle() {
        return TextUtil.replaceAll(PVPRoomInfoView.getKickMessage(this.view), "${playername}", PVPRoomInfoView.getRoom(this.view).getSecondary()[0].getTitle());
    }

    @Override
    public void onConfirm(ConfirmDialogView dialog) {
        this.view.getManager().push(new LoadingView());
        GameMIDlet.getDataStore().getClient().sendOp319(PVPRoomInfoView.getRoom(this.view).getKind(), PVPRoomInfoView.getRoom(this.view).getSecondary()[0].getAge());
    }
}
