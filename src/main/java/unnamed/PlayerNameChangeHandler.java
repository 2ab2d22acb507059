/*
 * Completes a name change by popping the top screen. On success it goes back to the map view if
 * that view is on the stack, otherwise to the field view; a failure shows the server's error
 * message instead.
 */
package unnamed;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.main.view.PlayerNameChangeView;
import com.lorlevo.map.view.MapView;
import com.lorlevo.view.InfoDialogView;

public class PlayerNameChangeHandler extends GameListenerAdapter {
	final PlayerNameChangeView view;

	public PlayerNameChangeHandler(PlayerNameChangeView view) {
		this.view =view;
	}

	@Override
	public void onAZ(EmptyResponse response) {
    	this.view.getManager().pop(this.view.getManager().top());
    	if(response.get_ok() == 1) {
            Screen preView = this.view.getManager().find(MapView.class);
            if (preView == null) {
                preView = this.view.getManager().find(FieldView.class);
            }
            this.view.getManager().backToScreen(preView);
        } else {
            this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }
	}

}
