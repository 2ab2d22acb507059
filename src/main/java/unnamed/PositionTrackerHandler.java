/*
 * Event listener that passes new schedules on to PositionTracker.setTarget.
 */
package unnamed;

class PositionTrackerHandler extends GameListenerAdapter {
    final PositionTracker tracker;

    PositionTrackerHandler(PositionTracker positionTracker) {
        super();
        this.tracker = positionTracker;
    }

    @Override
    public void handle(SettingsHolder holder) {
        // setTarget also ignores a null schedule, so only the holder itself needs checking here.
        if (holder != null) {
            this.tracker.setTarget(holder.getSettings());
        }
    }

    @Override
    public void onC(AccountRecordResponse responseData) {
        // Both account record events are handled the same way.
        this.onD(responseData);
    }

    @Override
    public void onD(AccountRecordResponse responseData) {
        // Only a successful, non-premium account record retargets the tracker.
        if (responseData != null && responseData.get_ok() == 1 && !responseData.isPremium()) {

            this.tracker.setTarget(responseData.getSettings());
        }
    }
}
