/*
 * Handles server responses for the legion member list view. Each handler pops the top view from
 * the manager. If get_ok() is 1, it copies the page, total pages, members and ranks from the
 * response into the view and rebuilds the cells. Otherwise it shows the response's error message
 * in an InfoDialogView. handle, onC and onD also show a hint built from a message template. onB
 * does anything at all only while the view is marked loading, and it clears that mark first.
 */
package unnamed;

import com.lorlevo.legion.view.LegionMemberView;
import com.lorlevo.view.InfoDialogView;

public class LegionMemberResultHandler
extends GameListenerAdapter {
    final LegionMemberView view;

    public LegionMemberResultHandler(LegionMemberView view) {
        this.view = view;
    }

    @Override
    public void handle(RewardSummaryResponse res) {
        this.view.getManager().pop(this.view.getManager().top());
        if (res.get_ok() == 1) {
            if (res != null) {
                // Replaces ${member} in the recruit success template with the selected member's
                // title; this runs before setMembers replaces the list below.
                String hint = TextUtil.replaceAll(LegionMemberView.getRecruitSuccessMsg(this.view), "${member}", LegionMemberView.getSelectedMember(this.view).getTitle());
                LegionMemberView.setCurrentPage(this.view, res.getCount());
                LegionMemberView.setTotalPages(this.view, res.getTotal());
                // Page text is current/total; for example, count 2 and total 5 give "2/5".
                LegionMemberView.setPageText(this.view, String.valueOf(LegionMemberView.getCurrentPage(this.view)) + "/" + LegionMemberView.getTotalPages(this.view));
                LegionMemberView.setMembers(this.view, res.getMembers());
                LegionMemberView.setRanks(this.view, res.getRewards());
                LegionMemberView.refreshCells(this.view);
                // Setting both row and column to -1 leaves no cell selected; of the four handlers,
                // only this one resets the selection.
                LegionMemberView.setSelectedRow(this.view, -1);
                LegionMemberView.setSelectedColumn(this.view, -1);
                this.view.getManager().push(new InfoDialogView(hint));
            }
        } else {
            this.view.getManager().push(new InfoDialogView(res.get_errorMsg()));
        }
    }

    @Override
    public void onB(RewardSummaryResponse res) {
        // A response that arrives while the view is not loading is ignored entirely, including the
        // pop.
        if (LegionMemberView.isLoading(this.view)) {
            LegionMemberView.setLoading(this.view, false);
            this.view.getManager().pop(this.view.getManager().top());
            if (res.get_ok() == 1) {
                LegionMemberView.setCurrentPage(this.view, res.getCount());
                LegionMemberView.setTotalPages(this.view, res.getTotal());
                LegionMemberView.setPageText(this.view, String.valueOf(LegionMemberView.getCurrentPage(this.view)) + "/" + LegionMemberView.getTotalPages(this.view));
                LegionMemberView.setMembers(this.view, res.getMembers());
                LegionMemberView.setRanks(this.view, res.getRewards());
                LegionMemberView.refreshCells(this.view);
            } else {
                this.view.getManager().push(new InfoDialogView(res.get_errorMsg()));
            }
        }
    }

    @Override
    public void onC(RewardSummaryResponse res) {
        this.view.getManager().pop(this.view.getManager().top());
        if (res.get_ok() == 1) {
            // A success without a leader in the response pops the top view but shows nothing and
            // leaves the list unchanged.
            if (res != null && res.getLeader() != null) {
                String hint = TextUtil.replaceAll(LegionMemberView.getPromoteSuccessMsg(this.view), "${member}", LegionMemberView.getSelectedMember(this.view).getTitle());
                // ${title} takes the position name for the selected member's charm, and
                // ${newtitle} takes the name for the response leader's charm.
                hint = TextUtil.replaceAll(hint, "${title}", String.valueOf(LegionPositionText.getInstance().getPositionName(LegionMemberView.getSelectedMember(this.view).getCharm())));
                hint = TextUtil.replaceAll(hint, "${newtitle}", String.valueOf(LegionPositionText.getInstance().getPositionName(res.getLeader().getCharm())));
                LegionMemberView.setMembers(this.view, res.getMembers());
                LegionMemberView.setRanks(this.view, res.getRewards());
                LegionMemberView.setCurrentPage(this.view, res.getCount());
                LegionMemberView.setTotalPages(this.view, res.getTotal());
                LegionMemberView.setPageText(this.view, String.valueOf(LegionMemberView.getCurrentPage(this.view)) + "/" + LegionMemberView.getTotalPages(this.view));
                LegionMemberView.refreshCells(this.view);
                this.view.getManager().push(new InfoDialogView(hint));
            }
        } else {
            this.view.getManager().push(new InfoDialogView(res.get_errorMsg()));
        }
    }

    @Override
    public void onD(RewardSummaryResponse res) {
        this.view.getManager().pop(this.view.getManager().top());
        if (res.get_ok() == 1) {
            // Unlike handle and onC, this handler pushes the dialog before it sets the page and
            // list fields.
            String hint = TextUtil.replaceAll(LegionMemberView.getTransferSuccessMsg(this.view), "${member}", LegionMemberView.getSelectedMember(this.view).getTitle());
            this.view.getManager().push(new InfoDialogView(hint));
            LegionMemberView.setCurrentPage(this.view, res.getCount());
            LegionMemberView.setTotalPages(this.view, res.getTotal());
            LegionMemberView.setPageText(this.view, String.valueOf(LegionMemberView.getCurrentPage(this.view)) + "/" + LegionMemberView.getTotalPages(this.view));
            LegionMemberView.setMembers(this.view, res.getMembers());
            LegionMemberView.setRanks(this.view, res.getRewards());
            LegionMemberView.refreshCells(this.view);
        } else {
            this.view.getManager().push(new InfoDialogView(res.get_errorMsg()));
        }
    }
}
