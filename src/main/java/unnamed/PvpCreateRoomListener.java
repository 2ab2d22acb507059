/*
 * Reacts to the room creation reply by popping the top screen. On success it replaces the create
 * view with a room info view for the first item, and on failure it shows the error message.
 */
package unnamed;

import com.lorlevo.pvp.view.PVPCreateRoomView;
import com.lorlevo.pvp.view.PVPRoomInfoView;
import com.lorlevo.view.InfoDialogView;

public class PvpCreateRoomListener extends GameListenerAdapter {
	final PVPCreateRoomView view;

	public PvpCreateRoomListener(PVPCreateRoomView view) {
		this.view = view;
	}

	@Override
	public void handle(TitledItemsResponse res) {
		this.view.getManager().pop(this.view.getManager().top());
		if(res.get_ok() == 1) {
			this.view.getManager().pop(this.view);
			if(res.getItems() != null && res.getItems()[0] != null) this.view.getManager().push(new PVPRoomInfoView(res.getItems()[0]));
		} else {
			this.view.getManager().push(new InfoDialogView(res.get_errorMsg()));
		}
	}
}
