/*
 * Handles two kinds of legion reply for the legion ranking view. A page of offers is applied only
 * while the view's join-requested flag is set; it is either appended to the held entries or
 * replaces them, depending on the refresh flag. A single team reply instead switches the view to
 * the all tab and rebuilds the list with one panel for that team.
 */
package unnamed;

import com.lorlevo.rank.view.LegionRankListView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;

public class LegionRankResponseHandler extends GameListenerAdapter
{
    final LegionRankListView view;

    public LegionRankResponseHandler(LegionRankListView paramGuildListView)
    {
        this.view = paramGuildListView;
    }

    @Override
    public void handle(PagedOffersResponse paramTeamCollectionResponse)
    {
        if (LegionRankListView.isJoinRequested(this.view))
        {
            // Cleared before anything else, so a duplicate reply finds the flag off and does
            // nothing.
            LegionRankListView.setJoinRequested(this.view, false);

            // Removes a loading screen only if one is on top, so other screens stay in place.
            if ((this.view.getManager().top() instanceof LoadingView))
                this.view.getManager().pop(this.view.getManager().top());
            if (paramTeamCollectionResponse.get_ok() == 1)
            {
                LegionRankListView.setCurrentTab(this.view, LegionRankListView.getMyLegionTab(this.view));
                LegionRankListView.setCurrentPage(this.view, paramTeamCollectionResponse.getPage());
                LegionRankListView.setPageCount(this.view, paramTeamCollectionResponse.getTotal());
                // A set refresh flag means another page of the same list: existing entries come
                // first, then the new offers, so 15 held plus 15 received yields 30. Otherwise the
                // new offers replace the list.
                if (LegionRankListView.isRefreshFlag(this.view))
                {
                    LegionRankListView.setRefreshFlag(this.view, false);
                    Job[] arrayOfJobs = new Job[LegionRankListView.getEntries(this.view).length
                            + paramTeamCollectionResponse.getOffers().length];
                    System.arraycopy(LegionRankListView.getEntries(this.view), 0, arrayOfJobs, 0,
                            LegionRankListView.getEntries(this.view).length);
                    System.arraycopy(paramTeamCollectionResponse.getOffers(), 0, arrayOfJobs,
                            LegionRankListView.getEntries(this.view).length, paramTeamCollectionResponse.getOffers().length);
                    LegionRankListView.setEntries(this.view, arrayOfJobs);
                }
                else
                {
                    LegionRankListView.setEntries(this.view, paramTeamCollectionResponse.getOffers());
                }

                LegionRankListView.refresh(this.view);
                return;
            }
            this.view.getManager().push(new InfoDialogView(paramTeamCollectionResponse.get_errorMsg()));
        }
    }
    @Override
    public void onD(TeamResponse paramTeamResponse)
    {
        // The top screen is popped unconditionally, before the ok code is checked.
        this.view.getManager().pop(this.view.getManager().top());
        if (paramTeamResponse.get_ok() == 1)
        {
            LegionRankListView.setCurrentTab(this.view, LegionRankListView.getAllTab(this.view));
            LegionRankListView.setCurrentPage(this.view, 1);
            LegionRankListView.setPageCount(this.view, 1);
            Quest localQuest = paramTeamResponse.getTeam();
            // The scroll is reset and the items are emptied before the single team panel is added,
            // so the list shows only that team; page and page count are both set to 1 to match.
            LegionRankListView.getListView(this.view).resetScroll();
            LegionRankListView.getItems(this.view).removeAllElements();
            LegionRankPanel localLegionRankPanel = new LegionRankPanel(localQuest);
            localLegionRankPanel.loadLayout(LegionRankListView.getInfo(this.view), LegionRankListView.getListView(
                    this.view).getWidth());
            LegionRankListView.getItems(this.view).addElement(localLegionRankPanel);
            return;
        }
        this.view.getManager().push(new InfoDialogView(paramTeamResponse.get_errorMsg()));
    }
}
