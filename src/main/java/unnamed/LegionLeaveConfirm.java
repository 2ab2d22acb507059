/*
 * Confirm-dialog handler that asks before leaving the legion and, on confirm, shows a loading view
 * and sends op 60. getTitle also sets the pending text that SelfLegionInfoHandler.onAo shows after
 * a successful reply, so it has to run before that reply arrives.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.legion.view.SelfLegionInfoView;
import com.lorlevo.view.ConfirmDialogView;
import com.lorlevo.view.LoadingView;

public class LegionLeaveConfirm extends ConfirmDialogHandler
{

    final SelfLegionInfoView view;

    public LegionLeaveConfirm(SelfLegionInfoView view)
    {
        this.view = view;
    }

    @Override
    public String getTitle()
    {
        // Charm 7 selects the leader-quit and disband-success messages. Any other value selects
        // the member messages, with ${legion} replaced by the legion's description.
        if(ToolManager.getInstance().getCurrentTool().getCharm() == 7)
        {
            SelfLegionInfoView.setPendingText(view, TextUtil.replaceAll(SelfLegionInfoView.getDisbandSuccessMessage(view), "${legion}", SelfLegionInfoView.getLegion(view).getDescription()));
            return SelfLegionInfoView.getLeaderQuitMessage(view);
        } else
        {
            SelfLegionInfoView.setPendingText(view, TextUtil.replaceAll(SelfLegionInfoView.getMemberQuitSuccessMessage(view), "${legion}", SelfLegionInfoView.getLegion(view).getDescription()));
            return TextUtil.replaceAll(SelfLegionInfoView.getMemberQuitConfirmMessage(view), "${legion}", SelfLegionInfoView.getLegion(view).getDescription());
        }
    }

    @Override
    public void onConfirm(ConfirmDialogView view2)
    {
        view.getManager().push(new LoadingView());
        GameMIDlet.getDataStore().getClient().sendOp60();
    }
}
