/*
 * Handles the battle record reply for the record list. It pops the top screen, then on success
 * joins the returned segments in order and opens a battle field view; on failure it shows the
 * error.
 */
package unnamed;

import com.lorlevo.arena.view.ArenaRecordListView;
import com.lorlevo.battle.view.BattleFieldView;
import com.lorlevo.view.InfoDialogView;

/**
 * 
 * 服务器的战报回应
 */
public class ArenaRecordHandler extends GameListenerAdapter {

	final ArenaRecordListView view;

	public ArenaRecordHandler(ArenaRecordListView view) {
		this.view = view;
	}

	@Override
	public void handle(LabelsResponse res) {
		view.getManager().pop(view.getManager().top());
		if (res.get_ok() == 1) {
			// 战报数据分段返回, 拼接后显示
			if ((res.getLabels() != null) && (res.getLabels().length > 0)) {
				StringBuffer buffer = new StringBuffer();
				for (int i = 0; i < res.getLabels().length; i++) {
					buffer.append(res.getLabels()[i]);
				}
				view.getManager().push(new BattleFieldView(buffer.toString(), true));
			}
			// A success with no segments opens nothing and shows no error.
			return;
		}
		view.getManager().push(new InfoDialogView(res.get_errorMsg()));
	}
}
