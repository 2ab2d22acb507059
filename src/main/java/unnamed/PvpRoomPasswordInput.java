/*
 * Saves each typed text as the room password on the create room view, without touching any button
 * state.
 */
package unnamed;

import com.lorlevo.pvp.view.PVPCreateRoomView;

public class PvpRoomPasswordInput implements InputListener {
	final PVPCreateRoomView view;

	public PvpRoomPasswordInput(PVPCreateRoomView view) {
		this.view = view;
	}

	@Override
	public void onText(String text) {
		PVPCreateRoomView.setRoomPassword(this.view, text);
	}
}
