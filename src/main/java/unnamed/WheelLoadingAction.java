/*
 * Confirm handler whose title is the view's gold description. Confirming pushes a loading screen
 * and then calls sendOp338 on the data store's client. There is no onCancel override, so
 * cancelling keeps the inherited behavior.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;
import com.lorlevo.wheel.view.WheelMainView;

public class WheelLoadingAction extends ConfirmDialogHandler {
    final WheelMainView view;

    public WheelLoadingAction(WheelMainView wm) {
        view = wm;
    }

    @Override
    public String getTitle() {
        return WheelMainView.getGoldDesc(view);
    }

    @Override
    public void onConfirm(ConfirmDialogView confirmdialogview) {
        view.getManager().push(new LoadingView());
        GameMIDlet.getDataStore().getClient().sendOp338();
    }
}
