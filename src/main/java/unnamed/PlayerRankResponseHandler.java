/*
 * Handles a page of player ranking members for the player rank view in one of two modes, chosen by
 * the view's loaded flag. With the flag set, the page is appended to the held entries as another
 * page of the same list. Without it, the top screen is popped and the page replaces the entries
 * under the my-rank tab. Nothing happens unless the join-requested flag is set, and each flag is
 * cleared once it is used.
 */
package unnamed;

import com.lorlevo.rank.view.PlayerRankListView;
import com.lorlevo.view.InfoDialogView;

public class PlayerRankResponseHandler extends GameListenerAdapter
{
    final PlayerRankListView view;
  
    public PlayerRankResponseHandler(PlayerRankListView paramPlayerRankListView)
    {
        this.view = paramPlayerRankListView;
    }

    @Override
    public void onB(PagedMembersResponse response)
    {
        if (PlayerRankListView.isJoinRequested(this.view))
        {
            PlayerRankListView.setJoinRequested(this.view, false);
          
            if (PlayerRankListView.isLoaded(this.view))
            {
                PlayerRankListView.setLoaded(this.view, false);
                if (response.get_ok() == 1)
                {
                    PlayerRankListView.setCurrentPage(this.view, response.getPage());
                    PlayerRankListView.setPageCount(this.view, response.getTotal());
                    // Held entries come first, then the new members: 25 held plus 25 received
                    // gives 50, with the new ones at indices 25 to 49.
                    Profile3[] arrayOfMonsters = new Profile3[PlayerRankListView.getEntries(
                                this.view).length
                                + response.getMembers().length];
                    System.arraycopy(PlayerRankListView.getEntries(this.view), 0, arrayOfMonsters, 0,
                                PlayerRankListView.getEntries(this.view).length);
                    System.arraycopy(response.getMembers(), 0, arrayOfMonsters,
                            PlayerRankListView.getEntries(this.view).length, response.getMembers().length);
                    PlayerRankListView.setEntries(this.view, arrayOfMonsters);
                    PlayerRankListView.refresh(this.view);
                }
                else
                {
                    this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
                }
             
            }
            else
            {
                // Pops whatever is on top before checking the ok code, so that screen is removed
                // on failure too.
                this.view.getManager().pop(this.view.getManager().top());
                if (response.get_ok() == 1)
                {
                    PlayerRankListView.setCurrentPage(this.view, response.getPage());
                    PlayerRankListView.setPageCount(this.view, response.getTotal());
                    PlayerRankListView.setCurrentTab(this.view, PlayerRankListView.getMyRankTab(this.view));
                    // Replaces the entries instead of appending to them.
                    PlayerRankListView.setEntries(this.view, response.getMembers());
                    PlayerRankListView.refresh(this.view);
                }
                else
                {
                    this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
                }
            }
        }
    }
}
