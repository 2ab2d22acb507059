/*
 * Loads one row layout for a catalog entry and draws it. load builds the tree from the UI path,
 * attaches text sources for the entry's name and description, and scales the grid to the given
 * width. drawAt then paints the grid at a chosen spot, highlighted or not. When load fails, grid
 * stays null, so drawAt needs a successful load first.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;
import com.brinefen.component.TextFieldComponent;

import java.io.IOException;
import java.util.Hashtable;

public class VipRowPanel {
    private ComponentTree panel;
    private UiComponent grid;
    private final String gridKey = "\u683C";
    private final String contentKey = "\u5185\u5BB9";
    private final String themeKey = "\u4E3B\u9898";
    CatalogEntry item;

    public void drawAt(Graphics g, int i, int j, boolean flag) {
        if (flag)
            grid.select();
        else
            grid.deselect();
        // Subtracting the grid's own position makes it land at i, j, because paint adds that
        // position back.
        grid.paint(g, i - grid.getX(), j - grid.getY());
    }

    public VipRowPanel(CatalogEntry totem) {
        item = totem;
    }

    public void load(Hashtable hashtable, int spx) {
        try {
            panel = new ComponentTree((new StringBuilder()).append(GameMIDlet.getUiPath()).append("vip_row.bin").toString(), hashtable, TechSourceHolder.getSource());
            ResourceLoader.loadComponents(panel, hashtable);
            ((TextComponent) panel.getComponent(themeKey)).setTextSource(new VipThemeTextProvider(this));
            ((TextFieldComponent) panel.getComponent(contentKey)).setTextSource(new VipContentTextProvider(this));
            grid = panel.getComponent(gridKey);
            grid.setWidthScaled(spx);
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
        }
    }
}
