/*
 * Confirm-dialog callback that shows a fixed title and, once the user confirms, opens a hero
 * selection list for the stored record.
 */
package unnamed;

import com.lorlevo.battle.view.HeroSelectListView;
import com.lorlevo.main.view.MainView;
import com.lorlevo.view.ConfirmDialogView;

public class ConfirmHeroSelectHandler extends ConfirmDialogHandler {
	final MainView view;
	final String title;
	final Record record;

	
	public ConfirmHeroSelectHandler(MainView view, String title, Record record) {
		this.view = view;
		this.title = title;
		this.record = record;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public void onConfirm(ConfirmDialogView source) {
	    // The target gets a null first argument and false, so the record is the only value this
	    // handler passes on.
	    TargetAttack target = new TargetAttack(null, record, false);
	    view.getManager().push(new HeroSelectListView(target));
	}

}
