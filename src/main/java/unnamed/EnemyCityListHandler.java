/*
 * Handles the two server replies the enemy city list waits for. Each reply is acted on only while
 * the view's matching pending flag is set, and that flag is cleared first, so a reply with no
 * pending request is ignored. A row-page reply opens the fief list of the selected city, and a
 * paged-list reply refreshes the city list in place with the new page. Any failure pushes an error
 * dialog.
 */
package unnamed;

import com.lorlevo.fight.view.EnemyCityListView;
import com.lorlevo.fight.view.EnemyFiefListView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;

public class EnemyCityListHandler extends GameListenerAdapter {
	final EnemyCityListView view;

	public EnemyCityListHandler(EnemyCityListView CityListView) {
		this.view = CityListView;
	}

	@Override
	public void handle(RowPageResponse RowPageResponse) {
		if (EnemyCityListView.isEnterPending(this.view)) {
			EnemyCityListView.setEnterPending(this.view, false);
			// Here the loading screen is popped only when it is on top, whereas the page path
			// below pops the top screen unconditionally.
			if (this.view.getManager().top() instanceof LoadingView) {
				this.view.getManager().pop(this.view.getManager().top());
			}
			if (RowPageResponse.get_ok() == 1) {
				EnemyFiefListView FiefListView = new EnemyFiefListView(EnemyCityListView.getWorldId(this.view),
																	   EnemyCityListView.getSelectedCityId(this.view),
																	   RowPageResponse.getRows(),
																	   RowPageResponse.getPage(),
																	   RowPageResponse.getTotal());
				this.view.getManager().push(FiefListView);
			} else {
				InfoDialogView InfoDialogView = new InfoDialogView(
						RowPageResponse.get_errorMsg());
				this.view.getManager().push(InfoDialogView);
			}
		}
	}

	@Override
	public void onB(PagedListResponse PagedListResponse) {
		if (EnemyCityListView.isPageRequested(this.view)) {
			EnemyCityListView.setPageRequested(this.view, false);
			this.view.getManager().pop(this.view.getManager().top());
			if (PagedListResponse.get_ok() == 1) {
				// The page text reads current over total; for example, page 2 of 5 shows 2/5.
				EnemyCityListView.setCurrentPage(this.view, PagedListResponse.getPage());
				EnemyCityListView.setTotalPages(this.view, PagedListResponse.getTotal());
				EnemyCityListView.setPageText(
						this.view,
						EnemyCityListView.getCurrentPage(this.view) + "/" + EnemyCityListView.getTotalPages(this.view));
				EnemyCityListView.setCities(this.view, PagedListResponse.getList());
				// The cities are replaced before the refresh, so the list is rebuilt from the new
				// page.
				EnemyCityListView.refreshList(this.view);
			} else {
				InfoDialogView InfoDialogView = new InfoDialogView(
						PagedListResponse.get_errorMsg());
				this.view.getManager().push(InfoDialogView);
			}
		}
	}
}
