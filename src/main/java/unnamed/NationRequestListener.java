/*
 * Handles the nation request list replies: it loads the list and then sends a follow-up request,
 * or shows a success or error dialog.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.nation.view.NationRequestListView;
import com.lorlevo.view.InfoDialogView;

public class NationRequestListener extends GameListenerAdapter {
	public NationRequestListener(NationRequestListView view) {
		super();
		this.view = view;
	}
	
	final NationRequestListView view;
	@Override
	public void handle(RecordsResponse key) {
		// Pops the top view and shows the success text without checking the ok flag.
		view.getManager().pop(view.getManager().top());
		view.getManager().push(
				new InfoDialogView(NationRequestListView.getSuccessText(view)));
	}

	@Override
	public void onB(RecordsResponse key) {
		if (key.get_ok() == 1) {
			view.setData(key.getRecords());
			// The next request is sent only after the list data has been set.
			GameMIDlet.getDataStore().getClient().sendOp68();
		} else {
			view.getManager().pop(view.getManager().top());
			view.getManager().push(new InfoDialogView(key.get_errorMsg()));
		}
	}

}
