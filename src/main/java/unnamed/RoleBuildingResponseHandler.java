/*
 * Keeps the building view in step with BarracksManager. Two events reload the building list and
 * rebuild the items. They then reselect the previously chosen building by its rank, if it still
 * exists. onF closes the loading screen and reports whether extending succeeded.
 */
package unnamed;

import com.lorlevo.role.view.RoleBuildingView;
import com.lorlevo.view.InfoDialogView;

public class RoleBuildingResponseHandler extends GameListenerAdapter {
    // 建筑界面
    final RoleBuildingView view;

    public RoleBuildingResponseHandler(RoleBuildingView view) {
        this.view = view;
    }

    @Override
    public void handle(RecipeEntry response) {

        RoleBuildingView.setArmies(this.view,
                BarracksManager.getInstance().getBuildings());

        RoleBuildingView.rebuildItems(this.view);

        // The old selection is looked up again by rank so that the view holds the fresh object. If
        // it no longer exists, nothing is selected.
        if (RoleBuildingView.getArmy(this.view) != null) {
            GameState army = BarracksManager.getInstance()
                    .getBuildingById(RoleBuildingView.getArmy(this.view).getStats().getRank());

            if (army != null) {

                RoleBuildingView.selectArmy(this.view, army);
            }
        }
    }

    @Override
    public void handle(SkillRank response) {
        RoleBuildingView.setArmies(this.view,
                BarracksManager.getInstance().getBuildings());

        RoleBuildingView.rebuildItems(this.view);

        // Same refresh and reselect steps as for RecipeEntry.
        if (RoleBuildingView.getArmy(this.view) != null) {
            GameState army = BarracksManager.getInstance()
                    .getBuildingById(RoleBuildingView.getArmy(this.view).getStats().getRank());

            if (army != null) {

                RoleBuildingView.selectArmy(this.view, army);
            }
        }
    }

    @Override
    public void onF(EmptyResponse response) {
        // Pops whatever screen is on top before showing the result.
        this.view.getManager().pop(this.view.getManager().top());

        if (response.get_ok() == 1) {
            this.view.getManager().push(new InfoDialogView(RoleBuildingView.getExtendSuccessTip(this.view)));
        } else {
            this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }
    }
}
