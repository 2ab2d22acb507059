/*
 * On a skip reply it pops the top screen. On success it fills the stage id into the skip tip's
 * placeholder, pops the skip list if that is now on top, and shows the tip; on failure it shows
 * the error.
 */
package unnamed;

import com.lorlevo.practise.view.TowerSkipListView;
import com.lorlevo.view.InfoDialogView;

public class TowerSkipListener extends GameListenerAdapter {
	final TowerSkipListView view;

	public TowerSkipListener(TowerSkipListView view) {
		this.view = view;
	}

	@Override
	public void onF(StatBlockResponse res) {
		view.getManager().pop(view.getManager().top());
		if(res.get_ok() == 1) {
			String message = TextUtil.replaceAll(TowerSkipListView.getSkipTip(view), "${skip}", String.valueOf(TowerSkipListView.getStageId(view)));
			if(view.getManager().top() instanceof TowerSkipListView) view.getManager().pop(view.getManager().top());
			view.getManager().push(new InfoDialogView(message));
		} else {
			view.getManager().push(new InfoDialogView(res.get_errorMsg()));
		}
	}
}
