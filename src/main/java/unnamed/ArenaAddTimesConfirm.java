/*
 * Confirm dialog for buying extra arena attempts. The title fills the view's template with the
 * cost and the count. Confirming shows a loading view and sends the request with the selected
 * count.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.arena.view.ArenaAddTimesView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

/**
 * 
 * 点击增加次数后的确认框功能.
 */
public class ArenaAddTimesConfirm extends ConfirmDialogHandler {

	final ArenaAddTimesView view;

	public ArenaAddTimesConfirm(ArenaAddTimesView view) {
		this.view = view;
	}

	@Override
	public String getTitle() {
		// Cost is rank times the selected count; for example, rank 5 and 3 attempts put 15 in
		// place of ${gold}.
		int times = ArenaLoader.getInstance().getRank()
				* ArenaAddTimesView.getSelectedTimes(view);
		String info = TextUtil.replaceAll(ArenaAddTimesView
				.getTitleText(view), "${gold}", String.valueOf(times));
		return TextUtil.replaceAll(info, "${num}", String
				.valueOf(ArenaAddTimesView.getSelectedTimes(view)));
	}

	@Override
	public void onConfirm(ConfirmDialogView confirm) {
		view.getManager().push(new LoadingView());
		GameMIDlet.getDataStore().getClient().sendOp306(
				ArenaAddTimesView.getSelectedTimes(view));
	}

}
