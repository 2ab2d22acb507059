/*
 * Appends each returned page of hero ranking entries to the list view, but only while the view's
 * loaded flag is set. The flag is cleared first, so a repeated or late response is ignored. A
 * response with an ok code other than 1 shows its error message in a dialog instead.
 */
package unnamed;

import com.lorlevo.rank.view.HeroRankListView;
import com.lorlevo.view.InfoDialogView;

public class HeroRankResponseHandler extends GameListenerAdapter
{
    final HeroRankListView listView;

    public HeroRankResponseHandler(HeroRankListView listView)
    {
        this.listView = listView;
    }

    @Override
    public void handle(PagedEntriesResponse paramLeaderboardResponse)
    {
        if (HeroRankListView.isLoaded(listView))
        {
            HeroRankListView.setLoaded(listView, false);
            if (paramLeaderboardResponse.get_ok() == 1)
            {
                HeroRankListView.setCurrentPage(listView, paramLeaderboardResponse.getPage());
                HeroRankListView.setPageCount(listView, paramLeaderboardResponse.getTotal());
                // Existing entries go first and the new page after them: with 20 entries held and
                // 10 received, the new array has 30, with the received ones at indices 20 to 29.
                Mission2[] arrayOfMission2s = new Mission2[HeroRankListView.getEntries(listView).length + paramLeaderboardResponse.getEntries().length];
                System.arraycopy(HeroRankListView.getEntries(listView), 0, arrayOfMission2s, 0,
                        HeroRankListView.getEntries(listView).length);
                System.arraycopy(paramLeaderboardResponse.getEntries(), 0, arrayOfMission2s,
                        HeroRankListView.getEntries(listView).length, paramLeaderboardResponse.getEntries().length);
                HeroRankListView.setEntries(listView, arrayOfMission2s);
                HeroRankListView.refresh(listView);
            }
            else
            {
                listView.getManager().push(new InfoDialogView(paramLeaderboardResponse.get_errorMsg()));
            }
        }
    }
   
}
