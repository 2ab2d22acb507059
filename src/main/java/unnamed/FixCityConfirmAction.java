/*
 * Confirmation handler for a repair amount: it shows the given message as its title and, on
 * confirm, passes onClose to the manager's pop and then runs the dialog's option applyFix with the
 * chosen amount.
 */
package unnamed;

import com.lorlevo.city.view.FixCityDialogView;
import com.lorlevo.view.ConfirmDialogView;

public class FixCityConfirmAction extends ConfirmDialogHandler {

    final FixCityDialogView dialog;

    final String message;

    final Screen onClose;

    public FixCityConfirmAction(FixCityDialogView _dialog, String _message, Screen _onClose) {
        super();
        dialog = _dialog;
        message = _message;
        onClose = _onClose;
    }

    @Override
    public String getTitle() {
        return message;
    }

    @Override
    public void onConfirm(ConfirmDialogView confirm) {
        // The pop comes first, so the LoadingView that applyFix pushes is not removed by it.
        dialog.getManager().pop(onClose);
        FixCityDialogView.getFixInfo(dialog).applyFix(FixCityDialogView.getFixAmount(dialog));
    }
}
