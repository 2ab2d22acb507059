/*
 * Handles a combat stats reply for an ActivityView. It first pops the top screen. On success it
 * stores the new activities, reloads the entries, keeps the selection in range, reselects it and
 * shows the reward. On failure it pushes an info dialog with the server's error text.
 */
package unnamed;

import com.lorlevo.func.view.ActivityView;
import com.lorlevo.view.InfoDialogView;

public class ActivityResponseHandler extends GameListenerAdapter {
    final ActivityView view;

    public ActivityResponseHandler(ActivityView v) {
        view = v;
    }

    @Override
    public void handle(CombatStatsResponse combatResp) {
        // The top screen is popped before the result is checked, so it is removed on both success
        // and failure.
        view.getManager().pop(view.getManager().top());
        if (combatResp.get_ok() == 1) {
            ActivityView.setActivities(view, combatResp.getEquipment());
            ActivityView.reloadEntries(view);
            // fall back to the first entry when the selection is out of range
            if (ActivityView.getActivities(view) == null || ActivityView.getSelectedIndex(view) >= ActivityView.getActivities(view).length) {
                ActivityView.setSelectedIndex(view, 0);
                ActivityView.getList(view).resetScroll();
            }
            ActivityView.selectActivity(view, ActivityView.getSelectedIndex(view));
            ActivityView.getList(view).setFocusIndex(ActivityView.getSelectedIndex(view));
            ActivityView.showReward(view, combatResp);
        } else {
            InfoDialogView dialog = new InfoDialogView(combatResp.get_errorMsg());
            view.getManager().push(dialog);
        }
    }
}
