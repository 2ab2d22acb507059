/*
 * Handles the page and expel replies for a fief selection list, storing the new paging state on
 * the view and rebuilding its rows.
 */
package unnamed;

import com.lorlevo.city.view.FiefSelectView;
import com.lorlevo.view.InfoDialogView;

public class FiefSelectCallback extends GameListenerAdapter {

    final FiefSelectView view;

    public FiefSelectCallback(FiefSelectView view) {
        super();
        this.view = view;
    }

    @Override
    public void handle(RowPageResponse resp) {
        // A reply that arrives while no page load is pending is dropped; the flag is cleared
        // before the view is changed.
        if (FiefSelectView.isPageLoading(view)) {
            FiefSelectView.setPageLoading(view, false);
            view.getManager().pop(view.getManager().top());
            if (resp.get_ok() == 1) {
                FiefSelectView.setCurrentPage(view, resp.getPage());
                FiefSelectView.setTotalPages(view, resp.getTotal());
                // The page text is built from the values just stored, so page 2 of 5 gives 2/5.
                FiefSelectView.setPageText(view, FiefSelectView.getCurrentPage(view) + "/" + FiefSelectView.getTotalPages(view));
                FiefSelectView.setFiefs(view, resp.getRows());
                // Rebuild runs last so that it sees the new rows and page numbers.
                FiefSelectView.rebuild(view);
            } else {
                view.getManager().push(new InfoDialogView(resp.get_errorMsg()));
            }
        }
    }

    /**
     * The reply to an expel: the fief has left the city, which the list shows on its next page.
     */
    @Override
    public void handleR(EmptyResponse resp) {
        view.getManager().pop(view.getManager().top());
        // On success the view's expel text is shown, otherwise the server's error message.
        view.getManager().push(new InfoDialogView(resp.get_ok() == 1 ? FiefSelectView.getExpelSuccess(view) : resp.get_errorMsg()));
    }
}
