/*
 * Reacts to server responses for the PVP room info view, always through the view's screen manager
 * and the view's static accessors. Most request replies first pop the top screen, which is the
 * loading screen pushed before the request went out. They then act on success or push an info
 * dialog with the server's error message. Room updates rewrite the room data and the buttons'
 * visibility and enabled state, and they close the view when this player no longer belongs to the
 * room.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.battle.view.BattleFieldView;
import com.lorlevo.battle.view.MilitaryLookupView;
import com.lorlevo.pvp.view.PVPRoomInfoView;
import com.lorlevo.pvp.view.PVPRoomListView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;

public class PvpRoomInfoHandler extends GameListenerAdapter {

    final PVPRoomInfoView view;

    public PvpRoomInfoHandler(PVPRoomInfoView view) {
        this.view = view;
    }

    @Override
    public void handle(LabelsResponse response) {
        // The loading screen is popped first, so the next screen lands on the right stack.
        this.view.getManager().pop(this.view.getManager().top());
        if (response.get_ok() == 1) {
            // On success the handler returns to the room list and then opens the battle field view
            // with the labels joined without a separator; for example, ["ab","cd"] becomes "abcd".
            // With no labels, only the return to the list happens.
            this.view.getManager().backTo(PVPRoomListView.class);
            if (response.getLabels() != null && response.getLabels().length > 0) {
                StringBuffer buffer = new StringBuffer();

                for(int i = 0; i < response.getLabels().length; ++i) {
                    buffer.append(response.getLabels()[i]);
                }

                this.view.getManager().push(new BattleFieldView(buffer.toString(), true));
            }
        } else {
            this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }
    }

    @Override
    public void handle(StampedLabelResponse response) {
        // Success needs no further action here; only a failure shows a dialog.
        this.view.getManager().pop(this.view.getManager().top());
        if (response.get_ok() != 1) {
            this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }
    }

    @Override
    public void handle(AccountResponse response) {
        // The pending flag limits handling to the reply for this view's own lookup. The flag is
        // cleared before handling, so a second reply is ignored.
        if (PVPRoomInfoView.isViewPending(this.view)) {
            PVPRoomInfoView.setViewPending(this.view, false);
            this.view.getManager().pop(this.view.getManager().top());
            if (response.get_ok() == 1) {
                // Opens the lookup for the returned account together with the current room id.
                this.view.getManager().push(new MilitaryLookupView(response.getAccount(), PVPRoomInfoView.getRoomId(this.view)));
            } else {
                this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
            }
        }
    }

    @Override
    public void handle(NameHolder holder) {
        // A non-empty name triggers a follow-up request behind a loading screen. A null or empty
        // name returns to the room list and shows the battle-end message.
        if (holder != null) {
            String name = holder.getName();
            if (name != null && !"".equals(name)) {
                this.view.getManager().push(new LoadingView());
                GameMIDlet.getDataStore().getClient().sendOp160(name);
            } else {
                this.view.getManager().backTo(PVPRoomListView.class);
                this.view.getManager().push(new InfoDialogView(PVPRoomInfoView.getBattleEndMessage(this.view)));
            }
        }
    }

    @Override
    public void handle(CodeTimestamp update) {
        if (update != null) {
            // When the update is active, the recruit button is hidden; otherwise leaving is
            // blocked and the recruit button is shown.
            if (update.isActive()) {
                PVPRoomInfoView.getRecruitButton(this.view).setVisible(false);
            } else {
                PVPRoomInfoView.setLeaveBlocked(this.view, true);
                PVPRoomInfoView.getRecruitButton(this.view).setVisible(true);
            }

            PVPRoomInfoView.setRoomId(this.view, update.getCode());
            // Once an update arrives the room is in progress: the view button is enabled and
            // start, kick and exit are hidden.
            PVPRoomInfoView.getCountdownLabel(this.view).setVisible(true);
            PVPRoomInfoView.setEndTime(this.view, update.getTimestamp());
            PVPRoomInfoView.getViewButton(this.view).setEnabled(true);
            PVPRoomInfoView.getStartButton(this.view).setVisible(false);
            PVPRoomInfoView.getKickButton(this.view).setVisible(false);
            PVPRoomInfoView.getExitButton(this.view).setVisible(false);
        }
    }

    @Override
    public void handle(RouteWeight change) {
        if (change != null) {
            // The room is replaced before the switch, so every branch and the button refresh below
            // see the new route.
            PVPRoomInfoView.setRoom(this.view, change.getRoute());
            // Weight 1 sets the kicked flag and enables start only for the host. Weight 3 clears
            // the flag, enables start only for a non-host and checks whether a non-host still
            // belongs to the room. Weight 2 and any other weight change only the room data.
            switch(change.getWeight()) {
                case 1:
                    PVPRoomInfoView.setWasKicked(this.view, true);
                    PVPRoomInfoView.getStartButton(this.view).setEnabled(PVPRoomInfoView.isHost(this.view));
                    break;
                case 2:
                default:
                    break;
                case 3:
                    PVPRoomInfoView.setWasKicked(this.view, false);
                    PVPRoomInfoView.getStartButton(this.view).setEnabled(!PVPRoomInfoView.isHost(this.view));
                    if (!PVPRoomInfoView.isHost(this.view)) {
                        // With no primary entries, a non-host sees the disbanded message and the
                        // view is popped; break skips the secondary check that follows.
                        if (PVPRoomInfoView.getRoom(this.view).getPrimary() == null || PVPRoomInfoView.getRoom(this.view).getPrimary().length <= 0) {
                            this.view.getManager().push(new InfoDialogView(PVPRoomInfoView.getDisbandedMessage(this.view)));
                            this.view.getManager().pop(this.view);
                            break;
                        }

                        // An empty secondary list shows the kicked message and closes the view,
                        // unless the room-ready flag is set. The leave confirmation sets that flag
                        // before its request goes out, so that path skips the message.
                        if ((PVPRoomInfoView.getRoom(this.view).getSecondary() == null || PVPRoomInfoView.getRoom(this.view).getSecondary().length <= 0) && !PVPRoomInfoView.isRoomReady(this.view)) {
                            this.view.getManager().push(new InfoDialogView(PVPRoomInfoView.getKickedMessage(this.view)));
                            this.view.getManager().pop(this.view);
                        }
                    }
            }

            // Buttons refresh only while a room info view is still on the stack, since the
            // branches above may have popped it. Kick is enabled only for a host when both lists
            // exist.
            if (this.view.getManager().find(PVPRoomInfoView.class) != null) {
                PVPRoomInfoView.getKickButton(this.view).setEnabled(PVPRoomInfoView.isHost(this.view) && PVPRoomInfoView.getRoom(this.view).getPrimary() != null && PVPRoomInfoView.getRoom(this.view).getSecondary() != null);
                PVPRoomInfoView.refresh(this.view);
            }
        }
    }

    @Override
    public void onAC(EmptyResponse response) {
        // The loading screen is popped, and only a failure shows a dialog.
        this.view.getManager().pop(this.view.getManager().top());
        if (response.get_ok() != 1) {
            this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }
    }

    @Override
    public void onAB(EmptyResponse response) {
        // Same pattern as above: pop the loading screen, and report only a failure.
        this.view.getManager().pop(this.view.getManager().top());
        if (response.get_ok() != 1) {
            this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }
    }

    @Override
    public void onAz(EmptyResponse response) {
        this.view.getManager().pop(this.view.getManager().top());
        // On success the ready flag is cleared again and the room view itself is popped.
        if (response.get_ok() == 1) {
            PVPRoomInfoView.setRoomReady(this.view, false);
            this.view.getManager().pop(this.view);
        } else {
            this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }
    }
}
