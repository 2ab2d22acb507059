/*
 * Handles responses for the nation legion list view. handle fills the page and the legion list,
 * onAk shows a success message naming the selected legion, and onAm calls LegionManager.show. Each
 * handler pops the top view first. When get_ok() is not 1, each shows the response's error message
 * in an InfoDialogView.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.legion.view.NationLegionListView;
import com.lorlevo.view.InfoDialogView;

public class NationLegionListResultHandler
extends GameListenerAdapter {
    final NationLegionListView view;

    public NationLegionListResultHandler(NationLegionListView view) {
        this.view = view;
    }

    @Override
    public void handle(RoundTeamsResponse res) {
        this.view.getManager().pop(this.view.getManager().top());
        if (res.get_ok() == 1) {
            // While LegionManager is waiting, a missing or empty team array shows the not-found
            // message and keeps the current list. Otherwise the list is replaced, even when there
            // are no teams.
            if (LegionManager.getInstance().isWaiting() && (res.getTeams() == null || res.getTeams().length <= 0)) {
                this.view.getManager().push(new InfoDialogView(NationLegionListView.getNotFoundMessage(this.view)));
            } else {
                NationLegionListView.setCurrentPage(this.view, res.getPage());
                NationLegionListView.setTotalPage(this.view, res.getSlot());
                // Page text is page/slot; for example, 1 and 3 give "1/3".
                NationLegionListView.setPageText(this.view, String.valueOf(NationLegionListView.getCurrentPage(this.view)) + "/" + NationLegionListView.getTotalPage(this.view));
                NationLegionListView.setLegions(this.view, res.getTeams());
                NationLegionListView.rebuildPanels(this.view);
            }
            // After every successful list response, found or not, the keyword is cleared and the
            // search button refreshed; the shown keyword is reset only on low-resolution screens,
            // where it is tracked.
            NationLegionListView.setKeyword(this.view, "");
            if (GameMIDlet.lowResolution) {
                NationLegionListView.setShownKeyword(this.view, "");
            }
            NationLegionListView.refreshSearchButton(this.view);
        } else {
            this.view.getManager().push(new InfoDialogView(res.get_errorMsg()));
        }
    }

    @Override
    public void onAk(EmptyResponse res) {
        this.view.getManager().pop(this.view.getManager().top());
        if (res.get_ok() == 1) {
            NationLegionListView.setResultMessage(this.view, NationLegionListView.getTextProvider(this.view).getValue("legion_list.\u7533\u8bf7\u52a0\u5165\u519b\u56e2\u6210\u529f\u63d0\u793a"));
            // ${legion} is replaced with the selected legion's description; the result is stored
            // on the view and also shown.
            NationLegionListView.setResultMessage(this.view, TextUtil.replaceAll(NationLegionListView.getResultMessage(this.view), "${legion}", NationLegionListView.getSelectedLegion(this.view).getDescription()));
            this.view.getManager().push(new InfoDialogView(NationLegionListView.getResultMessage(this.view)));
        } else {
            this.view.getManager().push(new InfoDialogView(res.get_errorMsg()));
        }
    }

    @Override
    public void onAm(EmptyResponse res) {
        this.view.getManager().pop(this.view.getManager().top());
        if (res.get_ok() == 1) {
            // After the pop, the view now on top is passed to LegionManager.show together with 1.
            LegionManager.getInstance().show(this.view.getManager(), this.view.getManager().top(), 1);
        } else {
            this.view.getManager().push(new InfoDialogView(res.get_errorMsg()));
        }
    }
}
