/*
 * Handles the reply to a create-nation request sent from a NationCanCreateListView. It removes the
 * waiting screen, and on success also closes the list, then shows a dialog.
 */
package unnamed;

import com.lorlevo.nation.view.NationCanCreateListView;
import com.lorlevo.view.InfoDialogView;

public class CreateNationResponseHandler extends GameListenerAdapter
{
    final NationCanCreateListView view;
    
    public CreateNationResponseHandler(final NationCanCreateListView view) {
        super();
        this.view = view;
    }
    
    @Override
    public void handle(final GuildDetailResponse guildDetailResponse) {
        // Pops the top screen, which is the LoadingView when the request came from
        // CreateNationConfirm.
        this.view.getManager().pop(this.view.getManager().top());
        if (guildDetailResponse.get_ok() == 1) {
            final Screen top = this.view.getManager().top();
            // The list is popped only if it is now on top, so an unexpected stack is not
            // disturbed.
            if (top instanceof NationCanCreateListView) {
                this.view.getManager().pop(top);
            }
            this.view.getManager().push(new InfoDialogView(NationCanCreateListView.getCreateSuccessMessage(this.view)));
        }
        else {
            this.view.getManager().push(new InfoDialogView(guildDetailResponse.get_errorMsg()));
        }
    }
}
