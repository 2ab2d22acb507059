/*
 * Handles the server replies for the arena main view. Most handlers first pop the top screen. On
 * success they push a rank list, record list or defence list view, or store the returned arena
 * info and redraw; on failure they push an error dialog. handle(DetailedItemResponse) and onC pop
 * nothing and ignore failures. onD also moves the old hero list into the info panel before the
 * stored info is replaced.
 */
package unnamed;

import com.lorlevo.arena.view.ArenaDefenceListView;
import com.lorlevo.arena.view.ArenaMainView;
import com.lorlevo.arena.view.ArenaRankListView;
import com.lorlevo.arena.view.ArenaRecordListView;
import com.lorlevo.view.InfoDialogView;

/**
 * 
 * 处理对主面板的查看详细／排行榜／战报／防守列表／刷新的请求
 */
public class ArenaMainHandler extends GameListenerAdapter {

	final ArenaMainView view;

	public ArenaMainHandler(ArenaMainView view) {
		this.view = view;
	}

	@Override
	public void handle(ItemListResponse res) {
		view.getManager().pop(view.getManager().top());
		if (res.get_ok() == 1) {
			view.getManager().push(new ArenaRankListView(res.getItems()));
		} else {
			view.getManager().push(new InfoDialogView(res.get_errorMsg()));
		}
	}

	@Override
	public void handle(SlotListResponse res) {
		view.getManager().pop(view.getManager().top());
		if (res.get_ok() == 1) {
			view.getManager().push(new ArenaRecordListView(res.getSlots()));
		} else {
			view.getManager().push(new InfoDialogView(res.get_errorMsg()));
		}
	}

	@Override
	public void handle(DetailedItemResponse res) {
		// Nothing is popped, and a failed reply changes nothing.
		if (res.get_ok() == 1) {
			// 先保存数据
			ArenaMainView.setArenaInfo(view, res);
			// 再刷新界面
			ArenaMainView.refresh(view, ArenaMainView.getArenaInfo(view));
		}
	}

	@Override
	public void handle(ReportsResponse res) {
		view.getManager().pop(view.getManager().top());
		if (res.get_ok() == 1) {
			// Pairs the returned reports with the opponent currently selected in the view.
			view.getManager().push(
					new ArenaDefenceListView(ArenaMainView
							.getSelectedOpponent(view), res.getReports()));
		} else {
			view.getManager().push(new InfoDialogView(res.get_errorMsg()));
		}
	}

	@Override
	public void onC(DetailedItemResponse res) {
		if (res.get_ok() == 1) {
			// 先保存数据
			ArenaMainView.setArenaInfo(view, res);
			// 再刷新界面
			ArenaMainView.refresh(view, ArenaMainView.getArenaInfo(view));
		}
	}

	@Override
	public void onD(DetailedItemResponse res) {
		view.getManager().pop(view.getManager().top());
		if (res.get_ok() == 1) {
			// 用旧数据中的武将列表更新阵型栏目
			StringBuffer heroList = new StringBuffer();
			// Must read the old info before setArenaInfo below replaces it.
			String detail = ArenaMainView.getArenaInfo(view).getName();
			// Example: 'A_3、B_5' becomes 'A+3$B+5'; each entry needs a '_', or oneHero[1] is out
			// of range.
			String[] heros = TextUtil.split(detail, "、");
			for (int i = 0; i < heros.length; i++) {
				String[] oneHero = TextUtil.split(heros[i], "_");
				heroList.append(oneHero[0]);
				heroList.append("+");
				heroList.append(oneHero[1]);
				if (i < heros.length - 1) {
					heroList.append("$");
				}
			}
			// The panel is restarted and filled only when at least one entry was built.
			if (heroList.length() > 0) {
				ArenaMainView.getArenaInfoPanel(view).start();
				ArenaMainView.getArenaInfoPanel(view)
						.setText(heroList.toString());
			}
			ArenaMainView.setArenaInfo(view, res);
			// 再刷新界面
			ArenaMainView.refresh(view, ArenaMainView.getArenaInfo(view));
		} else {
			view.getManager().push(new InfoDialogView(res.get_errorMsg()));
		}
	}

	@Override
	public void onF(DetailedItemResponse res) {
		// Unlike onC, this pops the top screen first and reports failures.
		view.getManager().pop(view.getManager().top());
		if (res.get_ok() == 1) {
			// 刷新后面板直接更新数据
			ArenaMainView.setArenaInfo(view, res);
			// 再刷新界面
			ArenaMainView.refresh(view, ArenaMainView.getArenaInfo(view));
		} else {
			view.getManager().push(new InfoDialogView(res.get_errorMsg()));
		}
	}


}
