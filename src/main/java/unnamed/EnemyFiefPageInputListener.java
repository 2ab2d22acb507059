/*
 * Checks a typed page number for the enemy fief list and enables the search button only for a jump
 * to a different page.
 */
package unnamed;

import com.lorlevo.fight.view.EnemyFiefListView;

public class EnemyFiefPageInputListener implements InputListener {
	final EnemyFiefListView view;

	public EnemyFiefPageInputListener(EnemyFiefListView FiefListView) {
		this.view = FiefListView;
	}

	@Override
	public void onText(String text) {
		try {
			int page = Integer.parseInt(text);
			// Accepts 1 up to the page count, but not the current page; for example, with 5 pages
			// and page 2 shown, 4 is accepted, while 2 or 6 restore the text 2/5.
			if (page > 0
					&& page <= EnemyFiefListView.getPageCount(this.view)
					&& page != EnemyFiefListView.getPage(this.view)) {
				EnemyFiefListView.setSearchIndex(this.view, page);
				EnemyFiefListView.setPageText(this.view,
						String.valueOf(EnemyFiefListView.getSearchIndex(this.view)));
				EnemyFiefListView.getSearchButton(this.view).setEnabled(true);
			} else {
				EnemyFiefListView.setPageText(
						this.view,
						EnemyFiefListView.getPage(this.view) + "/" + EnemyFiefListView.getPageCount(this.view));
				EnemyFiefListView.getSearchButton(this.view).setEnabled(false);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}
}
