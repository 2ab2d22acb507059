/*
 * Handles legion replies for SelfLegionInfoView. Three replies pop the top view, then on ok either
 * store the returned team and show a message, or, in onAo, close the legion view and show the text
 * LegionLeaveConfirm prepared. Failures show the error message. onB pops nothing and only
 * refreshes the legion, its name text and the rename component's visibility.
 */
package unnamed;

import com.lorlevo.legion.view.SelfLegionInfoView;
import com.lorlevo.view.InfoDialogView;

public class SelfLegionInfoHandler extends GameListenerAdapter
{

    final SelfLegionInfoView view;

    public SelfLegionInfoHandler(SelfLegionInfoView view)
    {
        this.view = view;
    }

    @Override
    public void onC(TeamResponse response)
    {
        view.getManager().pop(view.getManager().top());
        if(response.get_ok() == 1)
        {
            // A successful reply with a null team only pops the top view.
            if(response.getTeam() != null)
            {
                SelfLegionInfoView.setLegion(view, response.getTeam());
                view.getManager().push(new InfoDialogView(SelfLegionInfoView.getExpandSuccessMessage(view)));
            }
        } else
        {
            view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }
    }

    @Override
    public void onAo(EmptyResponse response)
    {
        view.getManager().pop(view.getManager().top());
        if(response.get_ok() == 1)
        {
            // Removes the legion view itself, not just the top one, before showing the pending
            // text.
            view.getManager().pop(view);
            view.getManager().push(new InfoDialogView(SelfLegionInfoView.getPendingText(view)));
        } else
        {
            view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }
    }

    @Override
    public void handle(TeamResponse response)
    {
        view.getManager().pop(view.getManager().top());
        if(response.get_ok() == 1)
        {
            // A null team here also ends with just the pop.
            if(response.getTeam() != null)
            {
                SelfLegionInfoView.setLegion(view, response.getTeam());
                view.getManager().push(new InfoDialogView(SelfLegionInfoView.getAnnounceChangedMessage(view)));
            }
        } else
        {
            view.getManager().push(new InfoDialogView(response.get_errorMsg()));
        }
    }

    @Override
    public void onB(TeamResponse response)
    {
        // A failed reply is ignored, with no pop and no dialog.
        if(response.get_ok() == 1)
        {
            SelfLegionInfoView.setLegion(view, response.getTeam());
            // ${legion.name} in the name template becomes the legion's description.
            SelfLegionInfoView.setLegionNameText(view, TextUtil.replaceAll(SelfLegionInfoView.getNameTemplate(view), "${legion.name}", SelfLegionInfoView.getLegion(view).getDescription()));
            // The rename component is shown only while the legion is active.
            SelfLegionInfoView.panelOf(view).getComponent("\u6539\u540D").setVisible(SelfLegionInfoView.getLegion(view).isActive());
        }
    }
}
