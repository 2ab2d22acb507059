/*
 * Shows a list of items for one building. Choosing any entry closes the list, pushes a loading
 * screen and sends one request that carries the building's stats rank.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.item.view.ItemListView;
import com.lorlevo.role.view.RoleBuildingView;
import com.lorlevo.view.LoadingView;

public class BuildingItemListView extends ItemListView {
    // 建筑
    final RoleBuildingView view;
    final GameState building;

    public BuildingItemListView(
            RoleBuildingView view,
            ItemData[] items,
            GameState building
            ) {
        super(items);
        this.view = view;
        this.building = building;
    }

    @Override
    public void onItemSelected(ItemData item) {
        // The chosen item is not read. The request depends only on the building passed to the
        // constructor.
        getManager().pop(this);

        getManager().push(new LoadingView());
        GameMIDlet.getDataStore().getClient().sendOp0(building.getStats().getRank());
    }
}
