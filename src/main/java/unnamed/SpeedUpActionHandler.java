package unnamed;

import com.lorlevo.GameMIDlet;
import com.lorlevo.building.view.SpeedUpView;
import com.lorlevo.view.InfoDialogView;
import com.lorlevo.view.LoadingView;

/**
 * Supplies timer data to a speed-up dialog and sends item or gold speed-up requests.
 */
public class SpeedUpActionHandler implements SpeedupTimer {
    final SpeedUpView speedUpView;

    public SpeedUpActionHandler(SpeedUpView speedUpView) {
        this.speedUpView = speedUpView;
    }

    @Override
    public void applySpeedup(OwnedItem item) {
        // Only defense values 3 and 4 take the request path; any other value closes the dialog and
        // shows the completed text instead.
        if (this.speedUpView.getBuilding().getDefense() != 3 && this.speedUpView.getBuilding().getDefense() != 4) {
            this.speedUpView.getManager().pop(this.speedUpView.getManager().top());
            this.speedUpView.getManager().push(new InfoDialogView(this.speedUpView.getCompletedText()));
        } else {
            // Stores the success text, with ${name} replaced by the item's name, so it can be
            // shown once the reply arrives.
            this.speedUpView.setPendingText(TextUtil.replaceAll(this.speedUpView.getSuccessMessage(), "${name}", item.getConfig().getName()));
            // The false flag marks an item speed-up; the item's name goes with the request.
            GameMIDlet.getDataStore().getClient().sendOp5(this.speedUpView.getFieldIndex(), this.speedUpView.getBuilding().getSpeed(), false, item.getItem().getName());
            this.speedUpView.getManager().pop(this.speedUpView.getManager().top());
            this.speedUpView.getManager().push(new LoadingView());
        }

    }

    @Override
    public int getLevel() {
        // Always 0 here.
        return 0;
    }

    @Override
    public long getTime() {
        // Timestamp and server time are in milliseconds, and the result is in whole seconds,
        // floored at 0. Example: 90500 ms ahead gives 90; a timestamp already past gives 0.
        long remaining = (this.speedUpView.getBuilding().getTimestamp() - ServerTimeManager.getInstance().getServerTime()) / 1000L;
        return remaining >= 0L ? remaining : 0L;
    }

    @Override
    public int getStatus() {
        return this.speedUpView.getSpeedupCost();
    }

    @Override
    public void refresh() {
        // Pops two screens in order, the top one and then the one under it.
        this.speedUpView.getManager().pop(this.speedUpView.getManager().top());
        this.speedUpView.getManager().pop(this.speedUpView.getManager().top());
    }

    @Override
    public void cancel() {
        // Same defense 3 or 4 rule as applySpeedup.
        if (this.speedUpView.getBuilding().getDefense() != 3 && this.speedUpView.getBuilding().getDefense() != 4) {
            this.speedUpView.getManager().pop(this.speedUpView.getManager().top());
            this.speedUpView.getManager().push(new InfoDialogView(this.speedUpView.getCompletedText()));
        } else {
            this.speedUpView.setPendingText(this.speedUpView.getGoldSuccessMessage());
            // The true flag and the null item name mark a gold speed-up.
            GameMIDlet.getDataStore().getClient().sendOp5(this.speedUpView.getFieldIndex(), this.speedUpView.getBuilding().getSpeed(), true, null);
            this.speedUpView.getManager().pop(this.speedUpView.getManager().top());
            this.speedUpView.getManager().push(new LoadingView());
        }

    }
}
