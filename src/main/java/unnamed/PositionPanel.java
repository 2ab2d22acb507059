/*
 * Builds one position row. In load it computes a position name and a count string once from the
 * Vector3, labels the row button with the name and binds the count component to the count string.
 * render highlights and paints the row, and load must run before it.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class PositionPanel {
    private ComponentTree layout;
    private UiComponent row;
    private String positionRowKey = "\u804c\u4f4d\u884c";
    private final String countKey = "\u804c\u4f4d\u4eba\u6570";
    /**
     * x selects the position name through LegionPositionText; y and z form the count text.
     */
    private Vector3 positionData;

    public PositionPanel(Vector3 positionData) {
        this.positionData = positionData;
    }

    public void render(Graphics g, int x, int y, boolean isSelected) {
        if (isSelected) {
            this.row.select();
        } else {
            this.row.deselect();
        }
        this.row.paint(g, x - this.row.getX(), y - this.row.getY());
    }

    public void load(Hashtable objectMap, int width) {
        try {
            this.layout = new ComponentTree(String.valueOf(GameMIDlet.getUiPath()) + "legion_position_row.bin", objectMap, TechSourceHolder.getSource());
            ResourceLoader.loadComponents(this.layout, objectMap);
            // For example, y 3 and z 5 give "3/5". The text is computed once, so later changes to
            // the Vector3 are not shown.
            String countText = String.valueOf(this.positionData.getY()) + "/" + this.positionData.getZ();
            String positionText = LegionPositionText.getInstance().getPositionName(this.positionData.getX());
            this.row = this.layout.getComponent(this.positionRowKey);
            this.row.setWidthScaled(width);
            PositionCountTextProvider countProvider = new PositionCountTextProvider(this, countText);
            ((TextComponent)this.layout.getComponent("\u804c\u4f4d\u4eba\u6570")).setTextSource(countProvider);
            PositionButtonListener listener = new PositionButtonListener(this, positionText);
            ((ButtonComponent)this.layout.getComponent(this.positionRowKey)).setListener(listener);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
