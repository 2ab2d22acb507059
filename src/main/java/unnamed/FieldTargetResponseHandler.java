/*
 * Handles the reply to a field target request. It first pops the view on top of the manager's
 * stack, then pushes one of two views: a plunder field list built from the returned notices and
 * the view's map, or a dialog with the error.
 */
package unnamed;

import com.lorlevo.fight.view.FieldTargetView;
import com.lorlevo.fight.view.PlunderFieldListView;
import com.lorlevo.view.InfoDialogView;

public class FieldTargetResponseHandler extends GameListenerAdapter {
    final FieldTargetView view;

    public FieldTargetResponseHandler(FieldTargetView p_View) {
        this.view = p_View;
    }

    @Override
    public void handle(NoticesResponse p_Response) {
        this.view.getManager().pop(this.view.getManager().top());
        // get_ok equal to 1 means success; any other value shows the server's error text.
        if (p_Response.get_ok() == 1) {
            this.view.getManager()
                    .push(new PlunderFieldListView(p_Response.getNotices(), FieldTargetView.getMap(this.view)));
        } else {
            this.view.getManager().push(new InfoDialogView(p_Response.get_errorMsg()));
        }
    }
}
