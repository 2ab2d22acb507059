/*
 * Adds three tips to the building info panel, shown by isHighlighted, isWarning and isCritical.
 * All three return false here, and subclasses override them. init and every render recompute the
 * flags, so the tips follow state changes between frames. hasEnoughIdle, true while the current
 * tool's level is under 40, is the gate the subclasses share.
 */
package unnamed;

import java.util.Hashtable;

public class PopulationBuildingPanel extends BuildingInfoPanel2 {
    private UiComponent idleTip;
    private UiComponent foodTip;
    private UiComponent populationTip;
    private final String idleKey;
    private final String foodKey;
    private final String populationKey;

    public PopulationBuildingPanel(BarracksBuilding building) {
        super("building_name.bin", building);
        this.idleKey = "空闲";
        this.foodKey = "粮食过低";
        this.populationKey = "人口不足";
    }

    public void render(Graphics graphics, int x, int y, BarracksBuilding selected) {
        this.idleTip.setVisible(this.isHighlighted());
        this.foodTip.setVisible(this.isWarning());
        this.populationTip.setVisible(this.isCritical());
        super.render(graphics, x, y, selected);
    }

    public void init(Hashtable hashtable) {
        // super.init must run first, because it builds the tree that the three tip lookups below
        // read.
        super.init(hashtable);
        this.idleTip = this.tree.getComponent(this.idleKey);
        this.foodTip = this.tree.getComponent(this.foodKey);
        this.populationTip = this.tree.getComponent(this.populationKey);
        this.idleTip.setVisible(this.isHighlighted());
        this.foodTip.setVisible(this.isWarning());
        this.populationTip.setVisible(this.isCritical());
    }

    protected boolean isHighlighted() {
        return false;
    }

    protected boolean isWarning() {
        return false;
    }

    protected boolean isCritical() {
        return false;
    }

    protected boolean hasEnoughIdle() {
        return ToolManager.getInstance().getCurrentTool().getLevel() < 40;
    }
}
