/*
 * On a fight reply it pops the top screen. On success it joins all labels in order, with no
 * separators, into one string and opens a battle field view with it; on failure it shows the error
 * message.
 */
package unnamed;

import com.lorlevo.battle.view.BattleFieldView;
import com.lorlevo.practise.view.TowerDefenceListView;
import com.lorlevo.view.InfoDialogView;

public class TowerFightListener extends GameListenerAdapter {
	final TowerDefenceListView view;

	public TowerFightListener(TowerDefenceListView view) {
		this.view = view;
	}

	@Override
	public void handle(LabelsResponse res) {
		this.view.getManager().pop(this.view.getManager().top());
		if(res.get_ok() == 1) {
			StringBuffer briefs = new StringBuffer();
			for(int i = 0; i < res.getLabels().length; i++) {
				briefs.append(res.getLabels()[i]);
			}
			this.view.getManager().push(new BattleFieldView(briefs.toString(), true));
		} else {
			this.view.getManager().push(new InfoDialogView(res.get_errorMsg()));
		}
	}
}
