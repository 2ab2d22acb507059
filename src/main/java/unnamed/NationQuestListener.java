/*
 * Listens for quest updates and quest replies for the nation quest screen. A location update
 * reloads the quest data from QuestCountdown, and a successful onAD reply closes the quest screen
 * and passes its hint on to the main view.
 */
package unnamed;

import com.lorlevo.main.view.MainView;
import com.lorlevo.nation.view.NationQuestView;
import com.lorlevo.view.InfoDialogView;

public class NationQuestListener extends GameListenerAdapter {
	public NationQuestListener(NationQuestView view) {
		super();
		this.view = view;
	}
	
	final NationQuestView view;

	@Override
	public void handle(LocationHolder key) {
		// Updates without a location are ignored.
		if (key.getLocation() != null) {
			NationQuestView.setQuestData(view, QuestCountdown.getInstance().getQuest());
			NationQuestView.refreshDisplay(view);
		}
	}

	@Override
	public void onAD(EmptyResponse key) {
		// The first pop removes the view on top whether or not the reply succeeded.
		view.getManager().pop(view.getManager().top());
		if (key.get_ok() == 1) {
			// The second pop removes the quest view, so the screen beneath it becomes the top.
			view.getManager().pop(view.getManager().top());
			if (view.getManager().top() instanceof MainView) {
				((MainView) view.getManager().top()).setQuestInfo(
						NationQuestView.getHint(view));
			}
		} else {
			view.getManager().push(new InfoDialogView(key.get_errorMsg()));
		}
	}

	@Override
	public void onAE(EmptyResponse key) {
		view.getManager().pop(view.getManager().top());
		// On success nothing is added after the pop, and only a failure pushes a dialog.
		if (key.get_ok() != 1) {
			view.getManager().push(new InfoDialogView(key.get_errorMsg()));
		}
	}
}
