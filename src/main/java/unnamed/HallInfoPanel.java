/*
 * Building info panel laid out from the hall_name.bin file.
 */
package unnamed;

public class HallInfoPanel extends BuildingInfoPanel2 {
    public HallInfoPanel(BarracksBuilding node) {
        super("hall_name.bin", node);
    }
}
