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
        // The title call also stages the text shown after a successful quit, so getTitle must run
        // before the quit response arrives.
        if(ToolManager.getInstance().getCurrentTool().getRank() == 7)
        {
            // Rank 7 gets the disband wording; every other rank gets the member-quit wording.
            SelfLegionInfoView.setPendingText(view, TextUtil.replaceAll(SelfLegionInfoView.getDisbandSuccessTip(view), "${legion}", SelfLegionInfoView.getLegion(view).getName()));
            return SelfLegionInfoView.getLeaderQuitTip(view);
        } else
        {
            SelfLegionInfoView.setPendingText(view, TextUtil.replaceAll(SelfLegionInfoView.getMemberQuitSuccessTip(view), "${legion}", SelfLegionInfoView.getLegion(view).getName()));
            return TextUtil.replaceAll(SelfLegionInfoView.getMemberQuitConfirmTip(view), "${legion}", SelfLegionInfoView.getLegion(view).getName());
        }
    }

    @Override
    public void onConfirm(ConfirmDialogView view2)
    {
        view.getManager().push(new LoadingView());
        GameMIDlet.getDataStore().getClient().requestLegionQuit();
    }
}
