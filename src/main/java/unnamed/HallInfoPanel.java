package unnamed;

public class HallInfoPanel extends BuildingInfoPanel2 {
    public HallInfoPanel(BuildingNode node) {
        // Hall variant using the hall layout file.
        super("hall_name.bin", node);
    }
}
