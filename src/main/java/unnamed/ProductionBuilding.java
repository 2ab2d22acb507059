/*
 * Shows the idle tip whenever the current tool's level is below 40.
 */
package unnamed;

public class ProductionBuilding extends PopulationBuildingPanel {
    public ProductionBuilding(BarracksBuilding node) {
        super(node);
    }

    @Override
    protected boolean isHighlighted() {
        return this.hasEnoughIdle();
    }
}
