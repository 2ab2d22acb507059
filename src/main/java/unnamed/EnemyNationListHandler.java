/*
 * Opens the enemy city list for the nation chosen in the nation list when the awaited paged-list
 * reply arrives. The loading flag gates the reply and is cleared first, and a LoadingView on top
 * is popped. Success pushes an EnemyCityListView with the reply's page, total and list; failure
 * pushes an error dialog.
 */
package unnamed;

import com.lorlevo.fight.view.EnemyCityListView;
import com.lorlevo.fight.view.EnemyNationListView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;

public class EnemyNationListHandler extends GameListenerAdapter {
	final EnemyNationListView view;

	public EnemyNationListHandler(EnemyNationListView CountryListView) {
		this.view = CountryListView;
	}

	@Override
	public void onB(PagedListResponse PagedListResponse) {
		if (EnemyNationListView.isLoading(this.view)) {
			EnemyNationListView.setLoading(this.view, false);
			if (this.view.getManager().top() instanceof LoadingView) {
				this.view.getManager().pop(this.view.getManager().top());
			}			
			if (PagedListResponse.get_ok() == 1) {
				EnemyCityListView CityListView = new EnemyCityListView(
						EnemyNationListView.getSelectedNation(this.view),
						PagedListResponse.getPage(),
						PagedListResponse.getTotal(),
						PagedListResponse.getList());
				this.view.getManager().push(CityListView);
			} else {
				InfoDialogView InfoDialogView = new InfoDialogView(
						PagedListResponse.get_errorMsg());
				this.view.getManager().push(InfoDialogView);
			}
		}
	}
}
