/*
 * Handles list replies for the PVP room list view, acting only while the view has flagged a
 * matching request as in flight.
 */
package unnamed;

import com.lorlevo.pvp.view.PVPRoomListView;
import com.lorlevo.view.InfoDialogView;

public class PvpRoomListHandler extends GameListenerAdapter {

    final PVPRoomListView view;

    public PvpRoomListHandler(PVPRoomListView view) {
        this.view = view;
    }

    @Override
    public void handle(NamedListResponse response) {
        // Only a reply to a loading request is used. The flag is cleared and the loading screen
        // popped before the rank list or the error dialog is pushed.
        if (PVPRoomListView.isLoading(this.view)) {
            PVPRoomListView.setLoading(this.view, false);
            this.view.getManager().pop(this.view.getManager().top());
            if (response.get_ok() == 1) {
                this.view.getManager().push(PvpRankListFactory.createRankList(response, true));
            } else {
                this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
            }
        }
    }

    @Override
    public void onB(TitledItemsResponse response) {
        // Either a page load or a full load accepts the reply, but only the full load owns a
        // loading screen, so only that case pops the top screen. On failure the flags are cleared,
        // the rooms stay as they were, and no dialog appears.
        if (PVPRoomListView.isLoadingMore(this.view) || PVPRoomListView.isLoading(this.view)) {
            if (PVPRoomListView.isLoadingMore(this.view)) {
                PVPRoomListView.setLoadingMore(this.view, false);
            }

            if (PVPRoomListView.isLoading(this.view)) {
                PVPRoomListView.setLoading(this.view, false);
                this.view.getManager().pop(this.view.getManager().top());
            }

            if (response.get_ok() == 1) {
                // Stores the rooms, the page id and the total count, then rebuilds the visible
                // rows.
                PVPRoomListView.setRooms(this.view, response.getItems());
                PVPRoomListView.setPage(this.view, response.getId());
                PVPRoomListView.setRoomCount(this.view, response.getSize());
                PVPRoomListView.refreshRooms(this.view);
            }
        }
    }
}
