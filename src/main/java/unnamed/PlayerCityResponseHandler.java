/*
 * Adds one city info panel per returned player to the player city list view, but only while the
 * view's loading flag is set. The flag is cleared first, so a repeated reply is ignored. Unlike
 * the ranking handlers, it appends panels to the view's item list directly rather than rebuilding
 * from an entry array.
 */
package unnamed;

import com.lorlevo.relation.view.PlayerCityListView;
import com.lorlevo.view.InfoDialogView;

public class PlayerCityResponseHandler extends GameListenerAdapter
{
    final PlayerCityListView view;

    public PlayerCityResponseHandler(PlayerCityListView paramPlayerCityListView)
    {
        this.view = paramPlayerCityListView;
    }

    @Override
    public void handle(SlotPageResponse paramRecentCityResponse)
    {
        if (PlayerCityListView.isLoading(this.view))
        {
            PlayerCityListView.setLoading(this.view, false);
            if (paramRecentCityResponse.get_ok() == 1)
            {
                PlayerCityListView.setPage(this.view, paramRecentCityResponse.getPage());
                PlayerCityListView.setPageCount(this.view, paramRecentCityResponse.getTotal());
                // Page and page count are recorded even when the slot array is null; in that case
                // no panels are added.
                if (paramRecentCityResponse.getSlots() == null)
                    return;
                Player[] arrayOfUsers = paramRecentCityResponse.getSlots();
                for (int i = 0; i < arrayOfUsers.length; i++)
                {
                    // Each panel's view is loaded before the panel is added to the list's items.
                    CityInfoPanel localCityInfoPanel = new CityInfoPanel(arrayOfUsers[i]);
                    localCityInfoPanel.loadView(PlayerCityListView.getPropertyTable(this.view), PlayerCityListView.getUiProperties(this.view),
                                PlayerCityListView.getListComponent(this.view).getContentWidth(), PlayerCityListView.getSelf(this.view));
                    PlayerCityListView.getItems(this.view).addElement(localCityInfoPanel);
                }
            }
            else
            {
                this.view.getManager().push(new InfoDialogView(paramRecentCityResponse.get_errorMsg()));
            }
        }
    }
}
