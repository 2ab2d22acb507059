/*
 * Handles the reply to a union request from a NationCanUnionListView. It removes the waiting
 * screen and then shows either the view's success message or the server's error text.
 */
package unnamed;

import com.lorlevo.nation.view.NationCanUnionListView;
import com.lorlevo.view.InfoDialogView;

public class UnionListResponseHandler extends GameListenerAdapter
{
    final NationCanUnionListView view;
    
    public UnionListResponseHandler(final NationCanUnionListView view) {
        super();
        this.view = view;
    }
    
    @Override
    public void onAy(final EmptyResponse emptyResponse) {
        // The top screen is popped in both outcomes, removing the LoadingView pushed by
        // UnionConfirm.
        this.view.getManager().pop(this.view.getManager().top());
        if (emptyResponse.get_ok() == 1) {
            this.view.getManager().push(new InfoDialogView(NationCanUnionListView.getUnionSuccessMessage(this.view)));
        }
        else {
            this.view.getManager().push(new InfoDialogView(emptyResponse.get_errorMsg()));
        }
    }
}
