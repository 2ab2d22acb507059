/*
 * Confirm dialog for the speed-up view, titled with the view's cancel prompt. Confirming returns
 * the stack to the field view, shows a loading view, and sends op 1 with the field index and the
 * building's speed.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.building.view.FieldView;
import com.lorlevo.building.view.SpeedUpView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class SpeedUpConfirmHandler extends ConfirmDialogHandler {
    final SpeedUpView speedUpView;

    public SpeedUpConfirmHandler(SpeedUpView speedUpView) {
        this.speedUpView = speedUpView;
    }

    @Override
    public String getTitle() {
        return SpeedUpView.getCancelPrompt(this.speedUpView);
    }

    @Override
    public void onConfirm(ConfirmDialogView dialog) {
        this.speedUpView.getManager().backTo(FieldView.class);
        this.speedUpView.getManager().push(new LoadingView());
        GameMIDlet.getDataStore().getClient().sendOp1(SpeedUpView.getFieldIndex(this.speedUpView), SpeedUpView.getBuilding(this.speedUpView).getSpeed());
    }
}
