/*
 * Confirm-dialog handler for SelfLegionInfoView; its title is the view's expand confirm message.
 * Confirming either shows a no-copper dialog or sends op 299 behind a loading view.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.legion.view.SelfLegionInfoView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;

public class LegionDisbandConfirm extends ConfirmDialogHandler
{

    final SelfLegionInfoView view;

    public LegionDisbandConfirm(SelfLegionInfoView view)
    {
        this.view = view;
    }

    @Override
    public String getTitle()
    {
        return SelfLegionInfoView.getExpandConfirmMessage(view);
    }

    @Override
    public void onConfirm(ConfirmDialogView view2)
    {
        // Sends only when the tracked target's start value is at least 0x493e0 (300000); below
        // that, nothing is sent.
        if(PositionTracker.getInstance().getTarget().getStartAt() < 0x493e0L)
            view.getManager().push(new InfoDialogView(SelfLegionInfoView.getNoCopperMessage(view)));
        else
        {
            view.getManager().push(new LoadingView());
            GameMIDlet.getDataStore().getClient().sendOp299();
        }
    }
}
