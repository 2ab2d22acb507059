/*
 * Applies a row-page reply to the open enemy fief list, but only while its loading flag is set;
 * the flag is cleared and the top screen popped before the result is checked.
 */
package unnamed;

import com.lorlevo.fight.view.EnemyFiefListView;
import com.lorlevo.view.InfoDialogView;

public class EnemyFiefListHandler extends GameListenerAdapter {
	final EnemyFiefListView view;

	public EnemyFiefListHandler(EnemyFiefListView FiefListView) {
		this.view = FiefListView;
	}

	@Override
	public void handle(RowPageResponse RowPageResponse) {
		if (EnemyFiefListView.isLoading(this.view)) {
			EnemyFiefListView.setLoading(this.view, false);
			this.view.getManager().pop(this.view.getManager().top());
			if (RowPageResponse.get_ok() == 1) {
				// On success the page, total, page text and rows are replaced; search index 0 and
				// a disabled search button mean no page jump is pending until new input arrives.
				EnemyFiefListView.setPage(this.view, RowPageResponse.getPage());
				EnemyFiefListView.setPageCount(this.view, RowPageResponse.getTotal());
				EnemyFiefListView.setPageText(
						this.view,
						EnemyFiefListView.getPage(this.view) + "/" + EnemyFiefListView.getPageCount(this.view));
				EnemyFiefListView.setFiefs(this.view, RowPageResponse.getRows());
				EnemyFiefListView.setSearchIndex(this.view, 0);
				if (EnemyFiefListView.getSearchButton(this.view) != null) {
					EnemyFiefListView.getSearchButton(this.view).setEnabled(false);
				}
				EnemyFiefListView.refreshEntries(this.view);
			} else {
				InfoDialogView InfoDialogView = new InfoDialogView(
						RowPageResponse.get_errorMsg());
				this.view.getManager().push(InfoDialogView);
			}
		}
	}
}
