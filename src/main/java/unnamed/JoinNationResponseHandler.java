/*
 * Handles the reply to a join request from a NationCanJoinListView. It removes the waiting screen,
 * and on success closes the list if it is on top and shows a message naming the joined nation.
 */
package unnamed;

import com.lorlevo.nation.view.NationCanJoinListView;
import com.lorlevo.view.InfoDialogView;

public class JoinNationResponseHandler extends GameListenerAdapter
{
    final NationCanJoinListView view;
    
    public JoinNationResponseHandler(final NationCanJoinListView view) {
        super();
        this.view = view;
    }
    
    @Override
    public void onC(final GuildDetailResponse guildDetailResponse) {
        // Pops the LoadingView pushed by JoinNationConfirm, on success and on failure alike.
        this.view.getManager().pop(this.view.getManager().top());
        if (guildDetailResponse.get_ok() == 1) {
            final Screen top = this.view.getManager().top();
            if (top instanceof NationCanJoinListView) {
                this.view.getManager().pop(top);
            }
            // ${nation} is replaced with the name JoinNationConfirm saved through
            // setConfirmMessage.
            final String replaceAll = TextUtil.replaceAll(NationCanJoinListView.getJoinSuccessMessage(this.view), "${nation}", NationCanJoinListView.getConfirmMessage(this.view));
            this.view.getManager().push(new InfoDialogView(replaceAll));
        }
        else {
            this.view.getManager().push(new InfoDialogView(guildDetailResponse.get_errorMsg()));
        }
    }
}
