/*
 * Handles the legion rename reply. The top screen is always popped first; on success a second
 * screen is popped as well, and on failure the server's error message is shown instead.
 */
package unnamed;

import com.lorlevo.legion.view.LegionChangeNameView;
import com.lorlevo.view.InfoDialogView;

public class LegionChangeNameResponseHandler extends GameListenerAdapter {

    final LegionChangeNameView view;

    public LegionChangeNameResponseHandler(LegionChangeNameView view){
        this.view = view;
    }

    @Override
    public void onB(TeamResponse response) {
        this.view.getManager().pop(this.view.getManager().top());
        if(response.get_ok() == 1) {
            this.view.getManager().pop(this.view.getManager().top());
        } else {
            this.view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }

    }
}
