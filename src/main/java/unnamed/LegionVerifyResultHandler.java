/*
 * Handles two responses for the verify view the same way. Each pops the top view. If get_ok() is 1
 * it refreshes the view's members; otherwise it shows the error message in an InfoDialogView.
 */
package unnamed;

import com.lorlevo.legion.view.LegionVerifyView;
import com.lorlevo.view.InfoDialogView;

public class LegionVerifyResultHandler
extends GameListenerAdapter {
    final LegionVerifyView view;

    public LegionVerifyResultHandler(LegionVerifyView view) {
        this.view = view;
    }

    @Override
    public void onAl(EmptyResponse res) {
        this.view.getManager().pop(this.view.getManager().top());
        if (res.get_ok() == 1) {
            // The member list is refreshed from the view rather than from the response, which
            // carries no data.
            LegionVerifyView.refreshMembers(this.view);
        } else {
            this.view.getManager().push(new InfoDialogView(res.get_errorMsg()));
        }
    }

    @Override
    public void onAp(EmptyResponse res) {
        this.view.getManager().pop(this.view.getManager().top());
        if (res.get_ok() == 1) {
            LegionVerifyView.refreshMembers(this.view);
        } else {
            this.view.getManager().push(new InfoDialogView(res.get_errorMsg()));
        }
    }
}
