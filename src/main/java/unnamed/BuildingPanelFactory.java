/*
 * Chooses the panel class for a map widget. Barracks buildings are tested in this order: config
 * type 1 with remaining-time text gives the hall time panel, and type 1 otherwise the hall info
 * panel. Any other building with remaining-time text gets the time panel, and defense 1 or 2 gets
 * the progress panel. After that, the config type picks the panel. City function nodes map
 * function types 0 to 3 to the four status tip panels. Any other widget, config type 0, or an
 * unmatched function type yields null.
 */
package unnamed;

public class BuildingPanelFactory {
    public static BuildingPanel2 create(BuildingWidget widget) {
        BuildingPanel2 panel = null;
        if (widget instanceof BarracksBuilding) {
            BarracksBuilding node = (BarracksBuilding)widget;
            if (node.getBuildingConfig().getType() == 1 && node.getRemainingTimeText() != null) {
                panel = new HallTimePanel(node);
            } else if (node.getBuildingConfig().getType() == 1) {
                panel = new HallInfoPanel(node);
            } else if (node.getRemainingTimeText() != null) {
                panel = new TimeBuildingPanel(node);
            } else if (node.getBuildingInfo().getDefense() == 1) {
                panel = new ProgressBuildingPanel(node);
            } else if (node.getBuildingInfo().getDefense() == 2) {
                panel = new ProgressBuildingPanel(node);
            } else {
                // Type 1 is handled above and cannot reach this switch, so the default population
                // panel catches only unlisted types. Types 5 and 6 share the ratio panel.
                switch(node.getBuildingConfig().getType()) {
                    case 0:
                        panel = null;
                        break;
                    case 1:
                    default:
                        panel = new PopulationBuildingPanel(node);
                        break;
                    case 2:
                        panel = new ResourcePopulationPanel(node);
                        break;
                    case 3:
                        panel = new ArmyBuildingPanel(node);
                        break;
                    case 4:
                        panel = new ProductionBuilding(node);
                        break;
                    case 5:
                    case 6:
                        panel = new ResourceRatioBuilding(node);
                }
            }
        } else if (widget instanceof CityFunctionNode) {
            CityFunctionNode functionNode = (CityFunctionNode)widget;
            switch(functionNode.getFunctionType()) {
                case 0:
                    panel = new GuildPanel(functionNode);
                    break;
                case 1:
                    panel = new ResourceLackPanel(functionNode);
                    break;
                case 2:
                    panel = new MilitaryCapacityPanel(functionNode);
                    break;
                case 3:
                    panel = new FoodBuildingPanel(functionNode);
            }
        }

        return (BuildingPanel2)panel;
    }
}
