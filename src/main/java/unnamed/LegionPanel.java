/*
 * Builds one legion row for a Quest. load reads the row layout, precomputes the name and
 * member-count strings, and binds three text components to a LegionTextProvider that reads them.
 * render highlights the face component when the row is selected and paints the row. load must run
 * before render or getRowCount.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class LegionPanel {
    private ComponentTree layout;
    private UiComponent memberRow;
    private UiComponent faceRow;
    /**
     * Name text set by load: the description alone on low-resolution screens, otherwise the
     * description followed by a nation label in parentheses.
     */
    String legionText;
    /**
     * Member count text as goal/bonus; for example, 12 and 30 give "12/30".
     */
    String memberText;
    private String legionRowKey = "\u519b\u56e2\u884c";
    private String faceKey = "\u9762";
    String nameKey = "\u519b\u56e2\u540d\u79f0";
    private final String countKey = "\u4eba\u6570";
    private final String warKey = "\u6218\u529f";
    Quest legion;

    public LegionPanel(Quest legion) {
        this.legion = legion;
    }

    /**
     * Returns the height of the row component.
     */
    public int getRowCount() {
        return this.memberRow.getHeight();
    }

    public void render(Graphics g, int x, int y, boolean isSelected) {
        if (isSelected) {
            this.faceRow.select();
        } else {
            this.faceRow.deselect();
        }
        this.memberRow.paint(g, x - this.memberRow.getX(), y - this.memberRow.getY());
    }

    public void load(Hashtable objectMap, int width) {
        try {
            this.layout = new ComponentTree(String.valueOf(GameMIDlet.getUiPath()) + "legion_row.bin", objectMap, TechSourceHolder.getSource());
            ResourceLoader.loadComponents(this.layout, objectMap);
            this.faceRow = this.layout.getComponent(this.faceKey);
            this.memberRow = this.layout.getComponent(this.legionRowKey);
            this.memberRow.setWidthScaled(width);
            if (GameMIDlet.lowResolution) {
                this.legionText = this.legion.getDescription();
            } else {
                // For example, description X with nation label Y gives "X(Y)".
                this.legionText = String.valueOf(this.legion.getDescription()) + "(" + NationInfoProvider.getInstance().getNationLabel(this.legion.getStep()) + ")";
            }
            this.memberText = String.valueOf(this.legion.getGoal()) + "/" + this.legion.getBonus();
            // Unlike legionText and memberText, the war value is read from the Quest each time
            // text is requested.
            LegionTextProvider provider = new LegionTextProvider(this);
            ((TextComponent)this.layout.getComponent(this.nameKey)).setTextSource(provider);
            ((TextComponent)this.layout.getComponent("\u4eba\u6570")).setTextSource(provider);
            ((TextComponent)this.layout.getComponent("\u6218\u529f")).setTextSource(provider);
        } catch (IOException e) {
            // An IOException is only printed; if the read fails before they are set, the name and
            // count strings stay unset.
            e.printStackTrace();
        }
    }
}
