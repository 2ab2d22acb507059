/*
 * Holds one garrison row. The constructor only stores the player and garrison data. load builds
 * the tree from city_garrison_row.bin, computes the leader and troop strings and binds a
 * GarrisonTextProvider to four labels; render then paints the row with or without the face
 * highlight. load must run before render or getTroopCount, because both use rowPanel and only load
 * assigns it.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class CityGarrisonPanel {

    private ComponentTree root;

    private UiComponent rowPanel;

    private UiComponent facePanel;

    String leaderName;

    String troopType;

    /**
     * Component names in the loaded tree. GarrisonTextProvider compares against its own literals,
     * which equal these keys, so a key changed here needs the matching literal changed there.
     */
    private final String rowLabelKey = "\u5c06\u9886\u884c";

    private final String nameLabelKey = "\u73a9\u5bb6\u540d\u79f0";

    private final String leaderLabelKey = "\u90e8\u961f\u5c06\u9886";

    private final String troopTypeLabelKey = "\u5175\u79cd\u7c7b\u578b";

    private final String troopCountLabelKey = "\u5175\u79cd\u6570\u91cf";

    private final String faceLabelKey = "\u9762";

    Profile3 playerData;

    Product2 garrisonData;

    public CityGarrisonPanel(Profile3 _playerData, Product2 _garrisonData) {
        playerData = _playerData;
        garrisonData = _garrisonData;
    }

    /**
     * Returns the height of the row component, which exists only after load.
     */
    public int getTroopCount() {
        return rowPanel.getHeight();
    }

    public void render(Graphics g, int x, int y, boolean selected) {
        if (selected) {
            facePanel.select();
        } else {
            facePanel.deselect();
        }
        // Subtracts the row's own position in the tree: a row at (4, 2) drawn for (10, 10) is
        // passed (6, 8).
        rowPanel.paint(g, x - rowPanel.getX(), y - rowPanel.getY());
    }

    public void load(Hashtable loaded, int width) {
        try {
            root = new ComponentTree(GameMIDlet.getUiPath() + "city_garrison_row.bin", loaded, TechSourceHolder.getSource());
            ResourceLoader.loadComponents(root, loaded);
            // The leader and troop texts are built once, here, so later changes to garrisonData
            // show only after load runs again; the count label reads getPrice each time it paints.
            leaderName = HeroText.getInstance().getNameLevelJobText(garrisonData.getName(), garrisonData.getSequence(), garrisonData.getQuantity());
            troopType = TroopText.getInstance().getTroopName(garrisonData.getRank());
            GarrisonTextProvider textAdapt = new GarrisonTextProvider(this);
            ((TextComponent) root.getComponent(nameLabelKey)).setTextSource(textAdapt);
            ((TextComponent) root.getComponent(leaderLabelKey)).setTextSource(textAdapt);
            ((TextComponent) root.getComponent(troopTypeLabelKey)).setTextSource(textAdapt);
            ((TextComponent) root.getComponent(troopCountLabelKey)).setTextSource(textAdapt);
            facePanel = root.getComponent(faceLabelKey);
            rowPanel = root.getComponent(rowLabelKey);
            rowPanel.setWidthScaled(width);
        } catch (IOException ex) {
            // On an IOException only the stack trace is printed, and rowPanel stays unset.
            ex.printStackTrace();
        }
    }
}
