/*
 * Confirm dialog for one nation request, titled with the given message, which sends the request's
 * sequence to the server when confirmed.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.nation.view.NationRequestListView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class NationRequestConfirmDialog extends ConfirmDialogHandler {
	public NationRequestConfirmDialog(NationRequestListView view, String message, BookRecord ri) {
		super();
		this.view = view;
		this.message = message;
		this.request = ri;
	}
	
	final NationRequestListView view;
	final String message;
	final BookRecord request;
	
	@Override
	public String getTitle() {
		return message;
	}

	@Override
	public void onConfirm(ConfirmDialogView source) {
		// The loading view is pushed before the send, so it covers the wait for the reply.
		view.getManager().push(new LoadingView());
		GameMIDlet.getDataStore().getClient().sendOp74(request.getSequence());
	}
}
