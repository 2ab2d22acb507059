/*
 * Saves typed text as the room name and enables the confirm button only when that name is neither
 * null nor empty.
 */
package unnamed;

import com.lorlevo.pvp.view.PVPCreateRoomView;

public class PvpRoomNameInput implements InputListener {
	final PVPCreateRoomView view;

	public PvpRoomNameInput(PVPCreateRoomView view) {
		this.view = view;
	}

	@Override
	public void onText(String text) {
		PVPCreateRoomView.setRoomName(this.view, text);
		PVPCreateRoomView.getConfirmButton(this.view).setEnabled(PVPCreateRoomView.getRoomName(this.view) != null && !"".equals(PVPCreateRoomView.getRoomName(this.view)));
	}
}
