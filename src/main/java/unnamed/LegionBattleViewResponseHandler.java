/*
 * Handles three server replies for the legion battle view. Each first pops the view on top of the
 * manager's stack, and each shows the server's error text in a dialog on failure. A successful
 * apply stores and redraws the battle info, then confirms with a message. A primary item reply
 * opens the join view, or a no-battle notice when the item is null.
 */
package unnamed;

import com.lorlevo.fight.view.LegionBattleJoinView;
import com.lorlevo.fight.view.LegionBattleView;
import com.lorlevo.view.InfoDialogView;

public class LegionBattleViewResponseHandler extends GameListenerAdapter {
    final LegionBattleView view;

    public LegionBattleViewResponseHandler(LegionBattleView p_View) {
        this.view = p_View;
    }

    @Override
    public void onB(PlayerProfileResponse p_Response) {
        this.view.getManager().pop(this.view.getManager().top());
        if (p_Response.get_ok() == 1) {
            LegionBattleView.setBattleInfo(this.view, p_Response);
            LegionBattleView.refresh(this.view);
            this.view.getManager()
                    .push(new InfoDialogView(LegionBattleView.getApplySuccessMessage(view)));
        } else {
            this.view.getManager().push(new InfoDialogView(p_Response.get_errorMsg()));
        }
    }

    @Override
    public void handle(PrimaryItemResponse p_Response) {
        this.view.getManager().pop(this.view.getManager().top());
        if (p_Response.get_ok() == 1) {
            if (p_Response.getItem() != null) {
                this.view.getManager().push(new LegionBattleJoinView(p_Response.getItem()));
            } else {
                this.view.getManager().push(new InfoDialogView(LegionBattleView.getNoBattleMessage(view)));
            }
        } else {
            this.view.getManager().push(new InfoDialogView(p_Response.get_errorMsg()));
        }
    }

    @Override
    public void handle(PlayerProfileResponse p_Response) {
        // The profile reply is used only after the view asks for a refresh. The flag is cleared
        // first so that one request consumes one reply, and since the pop sits inside this check,
        // an unrequested reply leaves the stack as it is.
        if (LegionBattleView.isRefreshRequested(this.view)) {
            LegionBattleView.setRefreshRequested(this.view, false);
            this.view.getManager().pop(this.view.getManager().top());
            if (p_Response.get_ok() == 1) {
                LegionBattleView.setBattleInfo(this.view, p_Response);
                LegionBattleView.refresh(this.view);
            } else {
                this.view.getManager().push(new InfoDialogView(p_Response.get_errorMsg()));
            }
        }
    }
}
