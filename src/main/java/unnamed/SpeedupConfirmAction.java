/*
 * Confirm handler for buying a speedup: the title is the view's purchase message, and confirming
 * applies the chosen item to the view's job through applySpeedup.
 */
package unnamed;

import com.lorlevo.item.view.SpeedupView;
import com.lorlevo.view.ConfirmDialogView;

public class SpeedupConfirmAction extends ConfirmDialogHandler {

    final OwnedItem speedup;
    final SpeedupView view;

    public SpeedupConfirmAction(SpeedupView view, OwnedItem speedup) {
        this.view = view;
        this.speedup = speedup;
    }

    @Override
    public String getTitle() {
        return SpeedupView.getPurchaseMessage(this.view);
    }

    @Override
    public void onConfirm(ConfirmDialogView dialog) {
        SpeedupView.getJob(this.view).applySpeedup(this.speedup);
    }
}
