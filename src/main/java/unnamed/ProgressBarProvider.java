/*
 * Feeds a progress panel's bar with a value and a maximum chosen by the building's config type.
 * Type 4 uses the tech slot found for the building's slot index. Types 5, 6 and 7 use the first
 * entry of the barracks animation for the slot and speed. Any other type, a missing slot, or an
 * empty entry list gives 0 for both.
 */
package unnamed;

import com.brinefen.component.ProgressBarComponent;

class ProgressBarProvider implements ProgressBarMetrics {
    final ProgressBuildingPanel panel;

    ProgressBarProvider(ProgressBuildingPanel panel) {
        this.panel = panel;
    }

    @Override
    public long getValue(ProgressBarComponent component) {
        long value = 0L;
        if (this.panel.building.getBuildingConfig().getType() == 4) {
            SweepSlot slot = TechManager.getInstance().getSlotByPriority(this.panel.building.getSlotIndex());
            if (slot != null) {
                // The value is the relic volume minus the time left until the slot's timestamp,
                // divided by 1000 and floored at 0. For example, volume 600 with 150000 left gives
                // 450.
                value = TechManager.getInstance().getRelic(slot.getState().getQuantity(), slot.getState().getStatus() + 1).getVolume() - Math.max(0L, (slot.getState().getTimestamp() - ServerTimeManager.getInstance().getServerTime()) / 1000L);
            }
        } else if (this.panel.building.getBuildingConfig().getType() == 6 || this.panel.building.getBuildingConfig().getType() == 5 || this.panel.building.getBuildingConfig().getType() == 7) {
            Animation entry = BarracksManager.getInstance().getBuildingEntry(this.panel.building.getSlotIndex(), this.panel.building.getBuildingInfo().getSpeed());
            if (entry.getEntries().length > 0) {
                // Elapsed is the maximum minus the first entry's remaining time divided by 1000.
                // It is capped at the maximum so a passed end time cannot overfill the bar. For
                // example, maximum 300 with 120000 left gives 180.
                int elapsed = (int)(this.getMaximum(component) - (entry.getEntries()[0].getEndTime() - ServerTimeManager.getInstance().getServerTime()) / 1000L);
                value = (long)Math.min(this.getMaximum(component), elapsed);
            }
        }

        return value;
    }

    @Override
    public long getMaximum(ProgressBarComponent component) {
        if (this.panel.building.getBuildingConfig().getType() == 4) {
            SweepSlot slot = TechManager.getInstance().getSlotByPriority(this.panel.building.getSlotIndex());
            if (slot != null) {
                return TechManager.getInstance().getRelic(slot.getState().getQuantity(), slot.getState().getStatus() + 1).getVolume();
            }
        } else if (this.panel.building.getBuildingConfig().getType() == 6 || this.panel.building.getBuildingConfig().getType() == 5 || this.panel.building.getBuildingConfig().getType() == 7) {
            Animation entry = BarracksManager.getInstance().getBuildingEntry(this.panel.building.getSlotIndex(), this.panel.building.getBuildingInfo().getSpeed());
            if (entry.getEntries().length > 0) {
                // The maximum is the first entry's duration times its total count, divided by
                // 1000. For example, 30000 times 10 gives 300.
                return entry.getEntries()[0].getDuration() * (long)entry.getEntries()[0].getTotalCount() / 1000L;
            }
        }

        return 0L;
    }
}
