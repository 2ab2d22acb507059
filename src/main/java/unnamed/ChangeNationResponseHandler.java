/*
 * Handles the server's reply after the player confirms a nation change on a ChangeNationView. On
 * success it returns the screen stack to a map or field screen and shows a success dialog; on
 * failure it shows the server's error text.
 */
package unnamed;

import com.lorlevo.building.view.FieldView;
import com.lorlevo.map.view.MapView;
import com.lorlevo.nation.view.ChangeNationView;
import com.lorlevo.view.InfoDialogView;

public class ChangeNationResponseHandler extends GameListenerAdapter
{
    final ChangeNationView view;
    
    public ChangeNationResponseHandler(final ChangeNationView view) {
        super();
        this.view = view;
    }
    
    @Override
    public void handle(final ConfigResponse configResponse) {
        // Removes the screen on top before the result is shown, whether or not the change
        // succeeded.
        this.view.getManager().pop(this.view.getManager().top());
        if (configResponse.get_ok() == 1) {
            // A MapView is preferred; a FieldView is used only when no MapView is on the stack. If
            // neither is found the stack is left as it is and the dialog goes on top.
            final Screen find = this.view.getManager().find(MapView.class);
            if (find != null) {
                this.view.getManager().backToScreen(find);
            }
            else {
                final Screen find2 = this.view.getManager().find(FieldView.class);
                if (find2 != null) {
                    this.view.getManager().backToScreen(find2);
                }
            }
            this.view.getManager().push(new InfoDialogView(ChangeNationView.getChangeSuccessMessage(this.view)));
        }
        else {
            this.view.getManager().push(new InfoDialogView(configResponse.get_errorMsg()));
        }
    }
}
