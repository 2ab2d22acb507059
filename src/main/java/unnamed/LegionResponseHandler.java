/*
 * Turns legion replies into screens for LegionManager. Each reply handler pops the top screen
 * while a request is pending, then on success pops the manager's pendingView, pushes the view that
 * matches requestType and resets requestType to -1. A reply that is not ok shows the server's
 * error message and leaves requestType as it was. A successful reply for a type it does not serve
 * pushes nothing but still clears the request.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.legion.view.LegionEventView;
import com.lorlevo.legion.view.LegionMemberView;
import com.lorlevo.legion.view.LegionMilitaryView;
import com.lorlevo.legion.view.LegionVerifyView;
import com.lorlevo.legion.view.SelfLegionInfoView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;

class LegionResponseHandler extends GameListenerAdapter {

    final LegionManager manager;

    LegionResponseHandler(LegionManager manager){
        this.manager = manager;
    }

    @Override
    public void onD(TeamResponse response) {
        // Pops the top screen, normally the loading screen pushed with the request; with no
        // pending request the stack is left alone.
        if(this.manager.requestType != -1) {
            this.manager.view.pop(this.manager.view.top());
        }

        if(response.get_ok() == 1) {
            // Legion info is stored on every successful reply, even when the team is null or no
            // request is pending.
            this.manager.legionInfo = response.getTeam();
            switch(this.manager.requestType) {
                case 1:
                    // For type 1 the pending screen is removed here, before the own-legion view is
                    // pushed.
                    if(this.manager.pendingView != null) {
                        this.manager.view.pop(this.manager.pendingView);
                        this.manager.pendingView = null;
                    }

                    if(this.manager.legionInfo != null) {
                        this.manager.view.push(new SelfLegionInfoView(this.manager.legionInfo, this.manager.properties));
                    }

                    this.manager.requestType = -1;
                    break;
                // Type 2 chains a second request without clearing requestType, so the follow-up
                // reply is still matched to type 2. If the team is still null, op58 is sent again.
                case 2:
                    if(this.manager.legionInfo == null) {
                        this.manager.view.push(new LoadingView());
                        GameMIDlet.getDataStore().getClient().sendOp58();
                    } else {
                        this.manager.view.push(new LoadingView());
                        GameMIDlet.getDataStore().getClient().sendOp56(this.manager.legionId);
                    }
                    break;
                // Any other pending type, and the no-request value, is cleared by a successful
                // legion info reply.
                default:
                    this.manager.requestType = -1;
            }
        } else {
            this.manager.view.push(new InfoDialogView(response.get_errorMsg()));
        }

    }

    @Override
    public void onB(RewardSummaryResponse response) {
        if(this.manager.requestType != -1) {
            this.manager.view.pop(this.manager.view.top());
        }

        if(response.get_ok() == 1) {
            // The pending screen is popped on any successful reply, whatever the request type.
            if(this.manager.pendingView != null) {
                this.manager.view.pop(this.manager.pendingView);
                this.manager.pendingView = null;
            }

            switch(this.manager.requestType) {
                case 2:
                    if(response != null) {
                        // Combines the members and rewards with the legionInfo stored from an
                        // earlier reply.
                        this.manager.view.push(new LegionMemberView(this.manager.legionInfo, response.getMembers(), response.getRewards(), response.getCount(), response.getTotal(), this.manager.properties));
                    }
            }

            this.manager.requestType = -1;
        } else {
            this.manager.view.push(new InfoDialogView(response.get_errorMsg()));
        }

    }

    @Override
    public void handle(ShopListResponse response) {
        if(this.manager.requestType != -1) {
            this.manager.view.pop(this.manager.view.top());
        }

        if(response.get_ok() == 1) {
            if(this.manager.pendingView != null) {
                this.manager.view.pop(this.manager.pendingView);
                this.manager.pendingView = null;
            }

            switch(this.manager.requestType) {
                case 3:
                    // The verification view lists the shops carried by the response.
                    this.manager.view.push(new LegionVerifyView(response.getShops(), this.manager.properties));
            }

            this.manager.requestType = -1;
        } else {
            this.manager.view.push(new InfoDialogView(response.get_errorMsg()));
        }

    }

    @Override
    public void handle(DetailResponse response) {
        Timed[] entries = null;
        if(this.manager.requestType != -1) {
            this.manager.view.pop(this.manager.view.top());
        }

        if(response.get_ok() == 1) {
            if(this.manager.pendingView != null) {
                this.manager.view.pop(this.manager.pendingView);
                this.manager.pendingView = null;
            }

            Roster roster = response.getDetail();
            if(roster != null) {
                // Banners and records are merged into one array, banners first. For example, 2
                // banners and 3 records fill slots 0-1 and 2-4, and sortMembers then orders all
                // five by timestamp.
                int bannerCount = roster.getBanners().length;
                int recordCount = roster.getRecords().length;
                entries = new Timed[bannerCount + recordCount];
                if(bannerCount > 0) {
                    System.arraycopy(roster.getBanners(), 0, entries, 0, bannerCount);
                }

                if(recordCount > 0) {
                    System.arraycopy(roster.getRecords(), 0, entries, bannerCount, recordCount);
                }

                if(entries.length > 0) {
                    entries = this.manager.sortMembers(entries);
                }
            }

            // With no roster, entries stays null and is passed to the military view as it is.
            switch(this.manager.requestType) {
                case 5:
                    this.manager.view.push(new LegionMilitaryView(entries, this.manager.properties));
            }

            this.manager.requestType = -1;
        } else {
            this.manager.view.push(new InfoDialogView(response.get_errorMsg()));
        }

    }

    @Override
    public void handle(RankedTeamResponse response) {
        if(this.manager.requestType != -1) {
            this.manager.view.pop(this.manager.view.top());
        }

        if(response.get_ok() == 1) {
            if(this.manager.pendingView != null) {
                this.manager.view.pop(this.manager.pendingView);
                this.manager.pendingView = null;
            }

            switch(this.manager.requestType) {
                case 4:
                    // The event view lists the members of the ranked team response.
                    this.manager.view.push(new LegionEventView(response.getMembers(), this.manager.properties));
            }

            this.manager.requestType = -1;
        } else {
            this.manager.view.push(new InfoDialogView(response.get_errorMsg()));
        }

    }
}
