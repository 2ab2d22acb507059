/*
 * Reacts to the server's reply to the extra-attempts request. It removes the top screen, then on
 * success closes the purchase view and shows the filled success text; otherwise it shows the
 * server's error message.
 */
package unnamed;

import com.lorlevo.arena.view.ArenaAddTimesView;
import com.lorlevo.view.InfoDialogView;

/**
 * 
 * 处理服务器对增加次数的请求的反应
 */
public class ArenaAddTimesHandler extends GameListenerAdapter {

	final ArenaAddTimesView view;

	public ArenaAddTimesHandler(ArenaAddTimesView view) {
		this.view = view;
	}

	@Override
	public void handle(DetailedItemResponse res) {
		// 去掉加载进度, 显示信息
		view.getManager().pop(view.getManager().top());
		if (res.get_ok() == 1) {
			// The top screen was already popped, so this pop closes the purchase view that lay
			// beneath it.
			view.getManager().pop(view);
			int times = ArenaLoader.getInstance().getRank()
					* ArenaAddTimesView.getSelectedTimes(view);
			String info = TextUtil.replaceAll(ArenaAddTimesView
					.getSuccessText(view), "${gold}", String.valueOf(times));
			info = TextUtil.replaceAll(info, "${num}", String
					.valueOf(ArenaAddTimesView.getSelectedTimes(view)));
			view.getManager().push(new InfoDialogView(info));
		} else {
			view.getManager().push(new InfoDialogView(res.get_errorMsg()));
		}
	}
}
