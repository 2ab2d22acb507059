/*
 * On each status event, refreshes the view's items, then its info text, then its icon.
 */
package unnamed;

import com.lorlevo.vip.view.VipView;

public class VipViewRefreshHandler extends GameListenerAdapter {
    final VipView view;

    public VipViewRefreshHandler(VipView vipview) {
        view = vipview;
    }

    @Override
    public void handle(StatusHolder statusholder) {
        VipView.refreshItems(view);
        VipView.refreshInfoText(view);
        VipView.refreshIcon(view);
    }
}
