/*
 * Builds and draws one row of a popup list from popup_activity_row.bin for one LayoutInfo.
 * loadLayout must run before getIndex or renderRow. It binds the task-name text to a provider that
 * reads the coupon's label, and scales the row width. renderRow selects or deselects the whole
 * root, then paints it with the root's own offset removed.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class PopupActivityPanel {
    private ComponentTree tree;
    private UiComponent rootComponent;
    private final String activityKey = "\u6d3b\u52a8\u884c";
    private final String taskNameKey = "\u4efb\u52a1\u540d\u79f0";
    LayoutInfo coupon;

    public PopupActivityPanel(LayoutInfo coupon) {
        this.coupon = coupon;
    }

    /**
     * Returns the height of the row's root component, which the caller can use to stack rows.
     */
    public int getIndex() {
        return this.rootComponent.getHeight();
    }

    public void renderRow(Graphics gr, int x, int y, boolean isSelected) {
        if (isSelected) {
            this.rootComponent.select();
        } else {
            this.rootComponent.deselect();
        }
        this.rootComponent.paint(gr, x - this.rootComponent.getX(), y - this.rootComponent.getY());
    }

    public void loadLayout(Hashtable res, int scale, ArmyData armyData) {
        try {
            this.tree = new ComponentTree(GameMIDlet.getUiPath() + "popup_activity_row.bin", res, TechSourceHolder.getSource());
            ResourceLoader.loadComponents(this.tree, res);
            PopupTaskNameProvider textProvider = new PopupTaskNameProvider(this);
            TextComponent taskName = (TextComponent) this.tree.getComponent("\u4efb\u52a1\u540d\u79f0");
            taskName.setTextSource(textProvider);
            this.rootComponent = this.tree.getComponent("\u6d3b\u52a8\u884c");
            this.rootComponent.setWidthScaled(scale);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
