/*
 * Confirm-dialog handler whose title is fixed at construction. Confirming asks the platform to
 * open the view's update info, prints any connection failure, and then exits the application.
 * Cancelling also exits at once, so the application quits on either choice.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.SlashView;

public class ConfirmCloseAction extends ConfirmDialogHandler {
    final SlashView view;
    final String title;

    public ConfirmCloseAction(SlashView view1, String title1) {
        view = view1;
        title = title1;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void onConfirm(ConfirmDialogView confirmdialogview) {
        try {
            if (false) {
                throw (ConnectionException) null;
            }
            GameMIDlet.instance.platformRequest(SlashView.getUpdateInfo(view));
        } catch (ConnectionException connectionexception) {
            connectionexception.printStackTrace();
        }
        GameMIDlet.instance.exit();
    }

    @Override
    public void onCancel(ConfirmDialogView confirmdialogview) {
        GameMIDlet.instance.exit();
    }
}
