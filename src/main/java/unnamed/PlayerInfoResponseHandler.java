/*
 * Handles three server replies for a player information view: a city page, a fief list and the
 * result of a relation action. Each one clears the loading screen. When ok is not 1, it shows the
 * error in a dialog. Otherwise it pushes the matching list view or a message dialog.
 */
package unnamed;

import com.lorlevo.relation.view.PlayerCityListView;
import com.lorlevo.relation.view.PlayerFiefListView;
import com.lorlevo.relation.view.PlayerInfoView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;

public class PlayerInfoResponseHandler extends GameListenerAdapter {
    // 角色信息
    final PlayerInfoView view;

    public PlayerInfoResponseHandler(PlayerInfoView view) {
        this.view = view;
    }

    @Override
    public void handle(SlotPageResponse response) {
        // City page replies are ignored unless the view is waiting for cities. The flag is cleared
        // at once, so a second reply is dropped.
        if (!PlayerInfoView.isViewingCities(this.view)) {
            return;
        }

        PlayerInfoView.setViewingCities(this.view, false);

        // Pops only when a loading screen is on top. The other two handlers pop whatever screen is
        // on top.
        if (this.view.getManager().top() instanceof LoadingView) {
            this.view.getManager().pop(this.view.getManager().top());
        }

        if (response.get_ok() != 1) {
            this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));

            return;
        }

        this.view.getManager().push(new PlayerCityListView(PlayerInfoView.getPlayer(this.view),
                response.getSlots(), response.getPage(), response.getTotal()));
    }

    @Override
    public void handle(RowListResponse response) {
        this.view.getManager().pop(this.view.getManager().top());

        if (response.get_ok() != 1) {
            this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));

            return;
        }

        this.view.getManager().push(new PlayerFiefListView(PlayerInfoView.getPlayer(this.view).getId(),
                response.getRows()));
    }

    @Override
    public void handle(SpellListResponse response) {
        this.view.getManager().pop(this.view.getManager().top());

        if (response.get_ok() != 1) {
            this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));

            return;
        }

        // When the action was a block, the player's title is added to FriendNameCache.
        // RelationViewHandler removes it again on a blacklist removal.
        if (PlayerInfoView.isBlocking(this.view)) {
            FriendNameCache.getInstance().addName(PlayerInfoView.getPlayer(this.view).getTitle());
        }

        // The buttons are refreshed before the message dialog is pushed, so they match the new
        // relation.
        PlayerInfoView.refreshButtons(this.view);

        this.view.getManager().push(new InfoDialogView(PlayerInfoView.getMessage(this.view)));
    }
}
