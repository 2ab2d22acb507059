/*
 * Handles the server replies for a city info view: each handled reply replaces the top screen with
 * either the requested list view or an error dialog.
 */
package unnamed;

import com.lorlevo.city.view.CityGarrisonListView;
import com.lorlevo.city.view.CityInfoView;
import com.lorlevo.city.view.FiefSelectView;
import com.lorlevo.view.InfoDialogView;

public class CityInfoCallback extends GameListenerAdapter {

    final CityInfoView view;

    public CityInfoCallback(CityInfoView view) {
        super();
        this.view = view;
    }

    @Override
    public void handle(GroupListResponse resp) {
        // The top screen is popped before either outcome, so the result takes its place.
        view.getManager().pop(view.getManager().top());
        if (resp.get_ok() == 1) {
            view.getManager().push(new CityGarrisonListView(new MapPointAction(resp.getGroups(), view.city, null)));
        } else {
            view.getManager().push(new InfoDialogView(resp.get_errorMsg()));
        }
    }

    @Override
    public void handle(RowPageResponse resp) {
        // The flag is cleared before anything else, so a second page reply finds it false and is
        // ignored.
        if (CityInfoView.isLoading(view)) {
            CityInfoView.setLoading(view, false);
            view.getManager().pop(view.getManager().top());
            if (resp.get_ok() == 1) {
                // Hands the city's level, hp, title and guild to the new view, together with the
                // rows, the page number and the total.
                view.getManager().push(new FiefSelectView(view.city.getLevel(), view.city.getHp(), view.city.getTitle(), view.city.getGuild(), resp.getRows(), resp.getPage(), resp.getTotal()));
            } else {
                view.getManager().push(new InfoDialogView(resp.get_errorMsg()));
            }
        }
    }
}
