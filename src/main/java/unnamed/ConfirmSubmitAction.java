/*
 * Confirm-dialog handler with a fixed title. Confirming asks the platform to open the view's
 * update info, then exits the application even when that request fails. Cancelling instead lets
 * the view go on to its next step, so the application keeps running.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.SlashView;

public class ConfirmSubmitAction extends ConfirmDialogHandler {
    final SlashView view;
    final String title;

    public ConfirmSubmitAction(SlashView slashview, String s) {
        view = slashview;
        title = s;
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
        SlashView.proceedToNext(view);
    }
}
