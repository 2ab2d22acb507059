/*
 * Renders rows of a field list with one reusable panel. load builds the tree from field_row.bin
 * once; after that, each paintFief call stores one row's icon and strings in the fields and
 * paints, and FieldTextProvider and FieldIconPainter read those fields during the paint. One
 * instance can thus draw many rows in turn. load must come before getWidth or any paint call.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class FieldRowPanel {

    private ComponentTree uiRoot;

    String fiefName;

    String ownerName;

    String levelText;

    private String subtitle;

    AnimationSequence icon;

    private UiComponent rowPanel;

    private UiComponent iconPanel;

    String fiefLabelKey = "\u5c01\u5730\u540d\u79f0";

    String ownerLabelKey = "\u73a9\u5bb6\u540d\u79f0";

    String levelLabelKey = "\u73a9\u5bb6\u7b49\u7ea7";

    private String iconLabelKey = "\u56fe\u6807";

    private String rowKey = "\u884c";

    private String iconPanelKey = "\u9762";

    /**
     * Returns the height of the row component.
     */
    public int getWidth() {
        return rowPanel.getHeight();
    }

    public void paintWithLevel(Graphics g, int x, int y, AnimationSequence _icon, String _fiefName, String _subtitle, String _ownerName, int level, boolean selected) {
        // levelText is set before delegating, so the level label, which is bound only in low
        // resolution, reads this row's value; a plain paintFief call leaves the previous row's
        // level in place.
        levelText = HeroText.getInstance().getLevelText(level);
        paintFief(g, x, y, _icon, _fiefName, _subtitle, _ownerName, selected);
    }

    public void paintFief(Graphics g, int x, int y, AnimationSequence _icon, String _fiefName, String _subtitle, String _ownerName, boolean selected) {
        // The fields are assigned before painting because the providers read them during the
        // paint.
        icon = _icon;
        fiefName = _fiefName;
        subtitle = _subtitle;
        ownerName = _ownerName;
        if (selected) {
            iconPanel.select();
        } else {
            iconPanel.deselect();
        }
        // Offsets by the row's own position: a row at (4, 2) drawn for (10, 10) is passed (6, 8).
        rowPanel.paint(g, x - rowPanel.getX(), y - rowPanel.getY());
    }

    public void load(Hashtable loaded, int width) {
        try {
            uiRoot = new ComponentTree(GameMIDlet.getUiPath() + "field_row.bin", loaded, TechSourceHolder.getSource());
            ResourceLoader.loadComponents(uiRoot, loaded);
            FieldTextProvider textAdapt = new FieldTextProvider(this);
            ((TextComponent) uiRoot.getComponent(fiefLabelKey)).setTextSource(textAdapt);
            ((TextComponent) uiRoot.getComponent(ownerLabelKey)).setTextSource(textAdapt);
            if (GameMIDlet.lowResolution) {
                ((TextComponent) uiRoot.getComponent(levelLabelKey)).setTextSource(textAdapt);
            }
            // Unlike the city fief row, this row attaches the icon painter in every resolution.
            FieldIconPainter iconPainter = new FieldIconPainter(this);
            ((ClipComponent) uiRoot.getComponent(iconLabelKey)).setListener(iconPainter);
            iconPanel = uiRoot.getComponent(iconPanelKey);
            rowPanel = uiRoot.getComponent(rowKey);
            rowPanel.setWidthScaled(width);
        } catch (IOException ex) {
            // On failure only the trace is printed, and iconPanel and rowPanel stay unset.
            ex.printStackTrace();
        }
    }
}
