/*
 * Shows the population tip only when the tool level is below 40 and the building has under 10
 * stars. The target's lane-to-bucket ratio must also be at least 1, and no level-2 unit in the
 * slot state may have fewer stars than the building.
 */
package unnamed;

public class ResourcePopulationPanel extends PopulationBuildingPanel {
    public ResourcePopulationPanel(BarracksBuilding node) {
        super(node);
    }

    @Override
    protected boolean isCritical() {
        boolean result = true;
        boolean idle = this.hasEnoughIdle();
        boolean lowStars = this.building.getBuildingInfo().getStars() < 10;
        Schedule target = PositionTracker.getInstance().getTarget();
        // A zero bucket gives Infinity, or NaN when lane is also 0. Infinity passes the ratio test
        // and NaN fails it.
        double ratio = (double)target.getLane() / (double)target.getBucket();
        GameState state = BarracksManager.getInstance().getBuildingById(this.building.getSlotIndex());
        boolean belowAllUnits = true;

        for(int index = 0; belowAllUnits && index < state.getUnits().length; ++index) {
            if (state.getUnits()[index].getLevel() == 2 && this.building.getBuildingInfo().getStars() > state.getUnits()[index].getStars()) {
                belowAllUnits = false;
            }
        }

        return !idle || !lowStars || !(ratio >= 1.0) || !belowAllUnits ? false : result;
    }
}
