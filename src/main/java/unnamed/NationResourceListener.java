/*
 * Stores a successful resource record in the nation resource view, whichever of its three reply
 * handlers receives it.
 */
package unnamed;

import com.lorlevo.nation.view.NationResourceView;

public class NationResourceListener extends GameListenerAdapter {
	public NationResourceListener(NationResourceView resourceView) {
		super();
		this.view = resourceView;
	}

	final NationResourceView view;

	@Override
	public void onB(SingleRecordResponse keyholder) {
		// Replies that fail leave the stored resource as it was.
		if (keyholder.get_ok() == 1) {
			NationResourceView.setResource(view, keyholder.getRecord());
		}
	}

	@Override
	public void onC(SingleRecordResponse keyholder) {
		if (keyholder.get_ok() == 1) {
			NationResourceView.setResource(view, keyholder.getRecord());
		}
	}

	@Override
	public void onD(SingleRecordResponse keyholder) {
		if (keyholder.get_ok() == 1) {
			NationResourceView.setResource(view, keyholder.getRecord());
		}
	}
}
