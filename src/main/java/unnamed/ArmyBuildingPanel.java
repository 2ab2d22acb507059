/*
 * Overrides the food-warning check of a population panel. It returns true only if the current
 * tool's level is below 40, the target's last-at value is under 10000, the building has under 10
 * stars, and no level-3 unit in the building's slot state has fewer stars than the building.
 */
package unnamed;

public class ArmyBuildingPanel extends PopulationBuildingPanel {
    public ArmyBuildingPanel(BarracksBuilding buildingNode) {
        super(buildingNode);
    }

    protected boolean isWarning() {
        boolean bool = true;
        boolean idle = this.hasEnoughIdle();
        boolean lastAtLow = PositionTracker.getInstance().getTarget().getLastAt() < 10000L;
        boolean lowStars = this.building.getBuildingInfo().getStars() < 10;  // 星级低于10星
        GameState state = BarracksManager.getInstance().getBuildingById(this.building.getSlotIndex());  // 获取对应建筑物状态
        boolean belowAllUnits = true;

        // The loop ends early at the first level-3 unit with fewer stars than the building. For
        // example, a 5-star unit under an 8-star building clears the flag.
        for(int index = 0; belowAllUnits && index < state.getUnits().length; ++index) {
            if (state.getUnits()[index].getLevel() == 3 && this.building.getBuildingInfo().getStars() > state.getUnits()[index].getStars()) {
                belowAllUnits = false;
            }
        }

        return !idle || !lastAtLow || !lowStars || !belowAllUnits ? false : bool;
    }
}
