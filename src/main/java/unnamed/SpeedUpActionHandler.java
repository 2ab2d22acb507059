/*
 * Speed-up timer callbacks for a speed-up view, which reach the view's building and texts through
 * static SpeedUpView accessors. For a building with defense 3 or 4, applySpeedup and cancel set a
 * pending message, send op 5, and replace the top view with a loading view. For any other defense
 * value, they replace the top view with a completed-text dialog and send nothing. getTime reports
 * the whole seconds left until the building's timestamp.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.building.view.SpeedUpView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;

public class SpeedUpActionHandler implements SpeedupTimer {
    final SpeedUpView speedUpView;

    public SpeedUpActionHandler(SpeedUpView speedUpView) {
        this.speedUpView = speedUpView;
    }

    @Override
    public void applySpeedup(OwnedItem item) {
        if (SpeedUpView.getBuilding(this.speedUpView).getDefense() != 3 && SpeedUpView.getBuilding(this.speedUpView).getDefense() != 4) {
            this.speedUpView.getManager().pop(this.speedUpView.getManager().top());
            this.speedUpView.getManager().push(new InfoDialogView(SpeedUpView.getCompletedText(this.speedUpView)));
        } else {
            // The item's config name replaces each ${name} in the success message.
            SpeedUpView.setPendingText(this.speedUpView, TextUtil.replaceAll(SpeedUpView.getSuccessMessage(this.speedUpView), "${name}", item.getConfig().getName()));
            // Sent with false and the item's title; cancel sends the same op with true and null.
            GameMIDlet.getDataStore().getClient().sendOp5(SpeedUpView.getFieldIndex(this.speedUpView), SpeedUpView.getBuilding(this.speedUpView).getSpeed(), false, item.getItem().getTitle());
            this.speedUpView.getManager().pop(this.speedUpView.getManager().top());
            this.speedUpView.getManager().push(new LoadingView());
        }

    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public long getTime() {
        // For example, a timestamp 90500 ahead of server time gives 90. A past timestamp gives a
        // negative value, which is clamped to 0 below.
        long remaining = (SpeedUpView.getBuilding(this.speedUpView).getTimestamp() - ServerTimeManager.getInstance().getServerTime()) / 1000L;
        return remaining >= 0L ? remaining : 0L;
    }

    @Override
    public int getStatus() {
        return SpeedUpView.getSpeedupCost(this.speedUpView);
    }

    @Override
    public void refresh() {
        // Pops two views: the top one, then the one that was beneath it.
        this.speedUpView.getManager().pop(this.speedUpView.getManager().top());
        this.speedUpView.getManager().pop(this.speedUpView.getManager().top());
    }

    @Override
    public void cancel() {
        if (SpeedUpView.getBuilding(this.speedUpView).getDefense() != 3 && SpeedUpView.getBuilding(this.speedUpView).getDefense() != 4) {
            this.speedUpView.getManager().pop(this.speedUpView.getManager().top());
            this.speedUpView.getManager().push(new InfoDialogView(SpeedUpView.getCompletedText(this.speedUpView)));
        } else {
            SpeedUpView.setPendingText(this.speedUpView, SpeedUpView.getGoldSuccessMessage(this.speedUpView));
            GameMIDlet.getDataStore().getClient().sendOp5(SpeedUpView.getFieldIndex(this.speedUpView), SpeedUpView.getBuilding(this.speedUpView).getSpeed(), true, null);
            this.speedUpView.getManager().pop(this.speedUpView.getManager().top());
            this.speedUpView.getManager().push(new LoadingView());
        }

    }
}
