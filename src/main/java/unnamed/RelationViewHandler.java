/*
 * Handles server replies for the relation screen. Each handler first pops whatever screen is on
 * top, then pushes an error dialog when ok is not 1. An add reply resets the view to tab 0 and
 * shows a confirmation. A position reply opens PlayerInfoView. onB refreshes the list after a
 * removal and reports it. onC restores the tab saved in RelationConfig and reloads the list.
 */
package unnamed;

import com.lorlevo.relation.view.PlayerInfoView;
import com.lorlevo.relation.view.RelationView;
import com.lorlevo.view.InfoDialogView;

public class RelationViewHandler extends GameListenerAdapter {
    // 关系界面
    final RelationView view;

    public RelationViewHandler(RelationView view) {
        this.view = view;
    }

    @Override
    public void handle(SpellListResponse response) {
        this.view.getManager().pop(this.view.getManager().top());

        if (response.get_ok() == 1) {

            // 确保关系配置已初始化
            RelationConfig.getInstance();
            // After an add, the view switches to tab 0 and RelationConfig stores that tab, which
            // onC reads back later.
            RelationView.setTab(this.view, 0);


            RelationConfig.getInstance().setCurrentTab(RelationView.getTab(this.view));

            this.view.updateAddButton();

            RelationView.setRelations(this.view, response.getSpells());

            RelationView.refreshItems(this.view);

            this.view.getManager().push(new InfoDialogView(RelationView.getAddFriendMsg(this.view)));
        } else {
            this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }
    }

    @Override
    public void handle(PositionResponse response) {

        this.view.getManager().pop(this.view.getManager().top());


        if (response.get_ok() == 1) {
            // viewingCities is true only when tab 0 is showing.
            boolean viewingCities = RelationView.getTab(this.view) == 0;


            this.view.getManager().push(new PlayerInfoView(response.getPosition(), viewingCities));
        } else {
            this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }
    }

    @Override
    public void onB(SpellListResponse response) {

        this.view.getManager().pop(this.view.getManager().top());


        if (response.get_ok() == 1) {
            RelationView.setRelations(this.view, response.getSpells());

            RelationView.refreshItems(this.view);

            String message;

            // A removal on tab 3 names the player and drops the title from FriendNameCache. Other
            // tabs fill ${relation.type} by indexing the type-name array with the tab, so tab 1
            // uses element 1.
            if (RelationView.getTab(this.view) == 3) {
                message = TextUtil.replaceAll(RelationView.getRemoveBlacklistMsg(this.view),
                        "${name}", RelationView.getSelected(this.view).getTitle());

                FriendNameCache.getInstance().removeName(
                        RelationView.getSelected(this.view).getTitle());
            } else {
                message = TextUtil.replaceAll(RelationView.getRemoveRelationMsg(this.view),
                        "${relation.type}", RelationView.getRelationTypeNames(this.view)[RelationView.getTab(this.view)]);
            }

            this.view.getManager().push(new InfoDialogView(message));
        } else {
            this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }
    }

    @Override
    public void onC(SpellListResponse response) {
        this.view.getManager().pop(this.view.getManager().top());

        if (response.get_ok() == 1) {
            // The tab comes from RelationConfig, the last value saved there, not from the view.
            RelationView.setTab(this.view, RelationConfig.getInstance().getCurrentTab());

            this.view.updateAddButton();

            RelationView.setRelations(this.view, response.getSpells());

            RelationView.refreshItems(this.view);
        } else {
            this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }
    }
}
