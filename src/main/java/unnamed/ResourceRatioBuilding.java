/*
 * Shows the idle tip when the tool level is below 40 and the target's lane-to-bucket ratio is at
 * most 0.8. Its start-at and last-at values must also both exceed 50000.
 */
package unnamed;

public class ResourceRatioBuilding extends PopulationBuildingPanel {
    public ResourceRatioBuilding(BarracksBuilding node) {
        super(node);
    }

    @Override
    protected boolean isHighlighted() {
        Schedule buildingEntity = PositionTracker.getInstance().getTarget();
        double ratio = (double)buildingEntity.getLane() / (double)buildingEntity.getBucket();
        return this.hasEnoughIdle() && ratio <= 0.8 && buildingEntity.getStartAt() > 50000L && buildingEntity.getLastAt() > 50000L;
    }
}
