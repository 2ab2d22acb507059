package unnamed;

import com.lorlevo.rank.view.HeroRankListView;
import com.lorlevo.rank.view.LegionRankListView;
import com.lorlevo.rank.view.NationRankListView;
import com.lorlevo.rank.view.PlayerRankListView;
import com.lorlevo.view.InfoDialogView;

class RankHandler extends GameListenerAdapter {
    final RankManager owner;

    RankHandler(RankManager owner) {
        this.owner = owner;
    }

    @Override
    public void handle(PagedEntriesResponse response) {
        // Mode -1 means no request from RankManager.open is outstanding, so no loading screen is
        // assumed to be on top.
        if (this.owner.mode != -1) {
            this.owner.view.pop(this.owner.view.top());
        }

        if (response.get_ok() == 1) {
            if (this.owner.pendingView != null) {
                this.owner.view.pop(this.owner.pendingView);
                this.owner.pendingView = null;
            }

            // Entries belong to mode 1. A response arriving under another mode still closes the
            // pending screen and resets mode, but pushes no view.
            switch(this.owner.mode) {
                case 1:
                    // rankType holds the tab index for the mode. For example, mode 1 gives tab 1
                    // on high resolution and tab 0 on low resolution.
                    this.owner.rankType = this.owner.mapRankType(1);
                    HeroRankListView rankView = new HeroRankListView(response.getPage(), response.getTotal(), response.getEntries());
                    this.owner.view.push(rankView);
                    break;
                default:
                    break;
            }

            // Resetting to -1 on success means a later response without a new open neither pops
            // the top screen nor matches any case.
            this.owner.mode = -1;
        } else {
            // mode is not reset here, so the next response of any of these types still pops the
            // top screen.
            this.owner.view.push(new InfoDialogView(response.get_errorMsg()));
        }

    }

    @Override
    public void handle(PagedOffersResponse response) {
        if (this.owner.mode != -1) {
            this.owner.view.pop(this.owner.view.top());
        }

        if (response.get_ok() == 1) {
            if (this.owner.pendingView != null) {
                this.owner.view.pop(this.owner.pendingView);
                this.owner.pendingView = null;
            }

            switch(this.owner.mode) {
                case 3:
                    // On low resolution mode 3 maps to tab 2. On high resolution it stays 3.
                    this.owner.rankType = this.owner.mapRankType(3);
                    // Offers feed the legion list, which also receives the rank properties file.
                    LegionRankListView rankView = new LegionRankListView(response.getOffers(), response.getPage(), response.getTotal(), this.owner.properties);
                    this.owner.view.push(rankView);
                    break;
                default:
                    break;
            }

            this.owner.mode = -1;
        } else {
            this.owner.view.push(new InfoDialogView(response.get_errorMsg()));
        }

    }

    @Override
    public void handle(PagedProductsResponse response) {
        if (this.owner.mode != -1) {
            this.owner.view.pop(this.owner.view.top());
        }

        if (response.get_ok() == 1) {
            if (this.owner.pendingView != null) {
                this.owner.view.pop(this.owner.pendingView);
                this.owner.pendingView = null;
            }

            switch(this.owner.mode) {
                case 2:
                    // Mode 2 maps to tab 1 on low resolution and to 2 otherwise.
                    this.owner.rankType = this.owner.mapRankType(2);
                    NationRankListView rankView = new NationRankListView(response.getPage(), response.getTotal(), response.getProducts());
                    this.owner.view.push(rankView);
                    break;
                default:
                    break;
            }

            this.owner.mode = -1;
        } else {
            this.owner.view.push(new InfoDialogView(response.get_errorMsg()));
        }

    }

    @Override
    public void onB(PagedMembersResponse response) {
        if (this.owner.mode != -1) {
            this.owner.view.pop(this.owner.view.top());
        }

        if (response.get_ok() == 1) {
            if (this.owner.pendingView != null) {
                this.owner.view.pop(this.owner.pendingView);
                this.owner.pendingView = null;
            }

            switch(this.owner.mode) {
                case 0:
                    // Mode 0 maps to tab 0 in both layouts.
                    this.owner.rankType = this.owner.mapRankType(0);
                    // Members feed the player list, which also receives the properties file.
                    PlayerRankListView rankView = new PlayerRankListView(response.getPage(), response.getTotal(), response.getMembers(), this.owner.properties);
                    this.owner.view.push(rankView);
                    break;
                default:
                    break;
            }

            this.owner.mode = -1;
        } else {
            this.owner.view.push(new InfoDialogView(response.get_errorMsg()));
        }

    }
}
