/*
 * Time panel laid out from hall_time.bin instead of building_time.bin.
 */
package unnamed;

public class HallTimePanel extends TimeBuildingPanel {
    public HallTimePanel(BarracksBuilding node) {
        super("hall_time.bin", node);
    }
}
