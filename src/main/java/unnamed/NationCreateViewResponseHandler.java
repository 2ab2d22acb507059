/*
 * Refreshes a NationCreateView when guild detail data arrives. Both callbacks do the same thing:
 * on a non-null successful reply they store the reply and its leader on the view, then reload it.
 */
package unnamed;

import com.lorlevo.nation.view.NationCreateView;

public class NationCreateViewResponseHandler extends GameListenerAdapter
{
    final NationCreateView view;
    
    public NationCreateViewResponseHandler(final NationCreateView view) {
        super();
        this.view = view;
    }
    
    @Override
    public void handle(final GuildDetailResponse guildDetailResponse) {
        // A null or failed reply leaves the view showing its previous data.
        if (guildDetailResponse != null && guildDetailResponse.get_ok() == 1) {
            NationCreateView.setNationInfo(this.view, guildDetailResponse);
            // The nation info is set before reload so the redraw sees both the info and the
            // leader.
            NationCreateView.setNation(this.view, guildDetailResponse.getLeader());
            NationCreateView.reload(this.view);
        }
    }
    
    @Override
    public void onC(final GuildDetailResponse guildDetailResponse) {
        if (guildDetailResponse != null && guildDetailResponse.get_ok() == 1) {
            NationCreateView.setNationInfo(this.view, guildDetailResponse);
            NationCreateView.setNation(this.view, guildDetailResponse.getLeader());
            NationCreateView.reload(this.view);
        }
    }
}
