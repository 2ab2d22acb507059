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
	public void onQuestUpdate(LocationHolder key) {
		if (key.getLocation() != null) {
			NationQuestView.setQuestData(view, QuestCountdown.getInstance().getQuest());
			NationQuestView.refreshDisplay(view);
		}
	}

	@Override
	public void onLeaveResult(EmptyResponse key) {
		// The first removal pops the loading view; on success the quest view is popped too, then
		// the main view gets the quest hint.
		view.getDisplay().removeView(view.getDisplay().getCurrentView());
		if (key.get_ok() == 1) {
			view.getDisplay().removeView(view.getDisplay().getCurrentView());
			if (view.getDisplay().getCurrentView() instanceof MainView) {
				((MainView) view.getDisplay().getCurrentView()).setQuestInfo(
						NationQuestView.getHint(view));
			}
		} else {
			view.getDisplay().showView(new InfoDialogView(key.get_errorMsg()));
		}
	}

	@Override
	public void onKickResult(EmptyResponse key) {
		view.getDisplay().removeView(view.getDisplay().getCurrentView());
		if (key.get_ok() != 1) {
			view.getDisplay().showView(new InfoDialogView(key.get_errorMsg()));
		}
	}
}
