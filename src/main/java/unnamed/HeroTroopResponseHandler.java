/*
 * Handles two EmptyResponse results for the troop view in the same way. The top screen is always
 * popped. On success a second screen is popped as well; on failure an InfoDialogView with the
 * server's error is pushed instead.
 */
package unnamed;

import com.lorlevo.hero.view.HeroTroopView;
import com.lorlevo.view.InfoDialogView;

public class HeroTroopResponseHandler extends GameListenerAdapter {
	final HeroTroopView view;

	public HeroTroopResponseHandler(HeroTroopView view) {
		this.view = view;
	}

	@Override
	public void handleZ(EmptyResponse p) {
		view.getManager().pop(view.getManager().top());
		if (p.get_ok() == 1) {
			view.getManager().pop(view.getManager().top());
		} else {
			Screen dialog = new InfoDialogView(p.get_errorMsg());
			view.getManager().push(dialog);
		}
	}

	@Override
	public void onAc(EmptyResponse p) {
		view.getManager().pop(view.getManager().top());
		if (p.get_ok() == 1) {
			view.getManager().pop(view.getManager().top());
		} else {
			Screen dialog = new InfoDialogView(p.get_errorMsg());
			view.getManager().push(dialog);
		}
	}
}
