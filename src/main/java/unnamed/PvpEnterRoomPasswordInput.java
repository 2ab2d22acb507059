/*
 * Stores each text entry as the room password on the view, then refreshes the confirm button so
 * its state follows the new text.
 */
package unnamed;

import com.lorlevo.pvp.view.PVPInputRoomPwdView;

public class PvpEnterRoomPasswordInput implements InputListener {
	final PVPInputRoomPwdView view;

	public PvpEnterRoomPasswordInput(PVPInputRoomPwdView view) {
		this.view = view;
	}

	@Override
	public void onText(String text) {
		PVPInputRoomPwdView.setPassword(this.view, text);
		PVPInputRoomPwdView.refreshConfirmButton(this.view);
	}
}
