/*
 * Handles three position replies for the nation position screen. Each successful reply stores the
 * data and reloads the item list. handle also builds a reward message from the primary record's
 * copper and grain, and onB acts only when the view's countdown has finished.
 */
package unnamed;

import com.lorlevo.nation.view.NationPositionView;
import com.lorlevo.view.InfoDialogView;

public class NationPositionListener extends GameListenerAdapter {
	public NationPositionListener(NationPositionView positionView) {
		super();
		this.view = positionView;
	}

	final NationPositionView view;

	@Override
	public void handle(DetailedOfferResponse key) {
		// Pops the top view whether or not the reply succeeded.
		view.getManager().pop(view.getManager().top());
		if (key.get_ok() == 1) {
			NationPositionView.setPositionData(view, key);
			NationPositionView.reloadItems(view);

			StringBuffer buffer = new StringBuffer();
			// With no primary record nothing is appended, and no overlay text is shown.
			if (key.getPrimary() != null) {
				if (key.getPrimary().getCopper() > 0) {
					buffer.append(NationPositionView.getCopperName(view));
					buffer.append("+");
					buffer.append(key.getPrimary().getCopper());
					// Each reward entry ends with $, so copper 50 and grain 0 give the copper name
					// followed by +50$.
					buffer.append("$");
				}
				if (key.getPrimary().getGrain() > 0) {
					buffer.append(NationPositionView.getGrainName(view));
					buffer.append("+");
					buffer.append(key.getPrimary().getGrain());
					buffer.append("$");
				}
			}

			// The overlay starts only when at least one amount is above zero.
			if (buffer.toString().length() > 0) {
				NationPositionView.getOverlayPanel(view)
						.setText(buffer.toString());
				NationPositionView.getOverlayPanel(view).start();
			}
		} else {
			view.getManager().push(new InfoDialogView(key.get_errorMsg()));
		}
	}

	@Override
	public void onB(DetailedOfferResponse key) {
		// The flag is cleared straight away, so each finished countdown lets through at most one
		// reply, and replies that arrive while it is false are ignored.
		if (view.countdownFinished) {
			view.countdownFinished = false;
			if (key.get_ok() == 1) {
				NationPositionView.setPositionData(view, key);
				NationPositionView.setOfficeInfo(view, key.getPrimary());
				NationPositionView.reloadItems(view);
			} else {
				view.getManager().push(
						new InfoDialogView(key.get_errorMsg()));
			}
		}
	}

	@Override
	public void onC(DetailedOfferResponse key) {
		// Unlike onB, this handler pops the top view first on both outcomes.
		view.getManager().pop(view.getManager().top());
		if (key.get_ok() == 1) {
			NationPositionView.setPositionData(view, key);
			NationPositionView.setOfficeInfo(view, key.getPrimary());
			NationPositionView.reloadItems(view);
		} else {
			view.getManager().push(new InfoDialogView(key.get_errorMsg()));
		}
	}

}
