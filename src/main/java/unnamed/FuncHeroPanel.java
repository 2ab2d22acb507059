/*
 * Builds, draws and handles touch for one row of the hero list from func_hero_row.bin. loadLayout
 * must run first. It formats the rank, location and time strings into a FuncHeroTextProvider,
 * shows the one hero label that fits the hero's rank, and sets the status markers and the go
 * button from the hero's count. pressAt and releaseAt work as a pair: the component under the
 * press is remembered and selected, and the listener fires only when the release lands on that
 * same go button.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class FuncHeroPanel {
    private UiComponent rootComponent;
    private Object pressedTarget;
    private final String rowKey = "\u884c";
    private final String rankKey = "\u6392\u540d";
    /**
     * Hero labels indexed by the hero's rank minus one. Package-visible so the text provider can
     * match any of them.
     */
    final String[] heroKeys = new String[]{"\u6b66\u5c06_\u767d", "\u6b66\u5c06_\u7eff", "\u6b66\u5c06_\u84dd", "\u6b66\u5c06_\u7d2b",
            "\u6b66\u5c06_\u91d1"};
    private final String locationKey = "\u6240\u5728\u5730";
    private final String timeKey = "\u65f6\u95f4";
    private final String appearedKey = "\u5df2\u51fa\u73b0";
    private final String leftKey = "\u5df2\u79bb\u5f00";
    private final String capturedKey = "\u5df2\u88ab\u4fd8";
    private final String timeIconKey = "\u65f6\u95f4\u56fe\u6807";
    private final String goKey = "\u524d\u5f80";
    /**
     * This is the index passed to the constructor; it is shown as text in the rank label.
     */
    private int rank;
    Item2 hero;
    private FuncHeroListener listener;

    public FuncHeroPanel(int index, Item2 item, FuncHeroListener listener) {
        this.rank = index;
        this.hero = item;
        this.listener = listener;
    }

    public int getRowCount() {
        return this.rootComponent.getHeight();
    }

    public void pressAt(int x, int y) {
        // Passes the root's negated offset as the origin, the same shift drawRow applies. When
        // nothing is hit, pressedTarget holds whatever findAt returns.
        this.pressedTarget = this.rootComponent.findAt(-this.rootComponent.getX(), -this.rootComponent.getY(), x, y);
        if (this.pressedTarget instanceof UiComponent) {
            ((UiComponent) this.pressedTarget).select();
        }
    }

    public void loadLayout(int scale, Hashtable res) {
        try {
            ComponentTree tree = new ComponentTree(GameMIDlet.getUiPath() + "func_hero_row.bin", res, TechSourceHolder.getSource());
            ResourceLoader.loadComponents(tree, res);
            String rankText = String.valueOf(this.rank);
            // The city name is looked up by the row index of the hero's slot.
            String location = CityConfigManager.getInstance().getCityName(this.hero.getSlot().getRowIndex());
            // For example, a price of 12 shows as "12:00".
            String time = String.valueOf(this.hero.getPrice()) + ":00";
            FuncHeroTextProvider textProvider = new FuncHeroTextProvider(this, rankText, location, time);

            TextComponent rankLabel = (TextComponent) tree.getComponent("\u6392\u540d");
            rankLabel.setTextSource(textProvider);

            TextComponent locationLabel = (TextComponent) tree.getComponent("\u6240\u5728\u5730");
            locationLabel.setTextSource(textProvider);

            TextComponent timeLabel = (TextComponent) tree.getComponent("\u65f6\u95f4");
            timeLabel.setTextSource(textProvider);

            // show only the label matching the hero's rank; rank 6 shares the last label
            for (int i = 0; i < this.heroKeys.length; ++i) {
                // Worked cases: rank 3 keeps index 2; rank 5 keeps index 4; rank 6 also keeps
                // index 4, the last label. Every other index is hidden. A rank outside 1 to 6
                // hides all five.
                if (i != this.hero.getRank() - 1 && (i != this.heroKeys.length - 1 || this.hero.getRank() != 6)) {
                    tree.getComponent(this.heroKeys[i]).setVisible(false);
                    continue;
                }
                TextComponent heroLabel = (TextComponent) tree.getComponent(this.heroKeys[i]);
                heroLabel.setTextSource(textProvider);
            }

            // Counts 1 to 4 each show exactly one of these four status components; any other count
            // shows none.
            tree.getComponent("\u5df2\u51fa\u73b0").setVisible(this.hero.getCount() == 1);
            tree.getComponent("\u5df2\u88ab\u4fd8").setVisible(this.hero.getCount() == 3);
            tree.getComponent("\u65f6\u95f4\u56fe\u6807").setVisible(this.hero.getCount() == 4);
            tree.getComponent("\u5df2\u79bb\u5f00").setVisible(this.hero.getCount() == 2);

            ButtonComponent goButton = (ButtonComponent) tree.getComponent("\u524d\u5f80");
            // The go button is enabled only for count 1, the same case that shows the first status
            // marker.
            goButton.setEnabled(this.hero.getCount() == 1);

            // The root is assigned last, so an IOException above leaves it null.
            this.rootComponent = tree.getComponent("\u884c");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void drawRow(Graphics gr, int x, int y) {
        this.rootComponent.paint(gr, x - this.rootComponent.getX(), y - this.rootComponent.getY());
    }

    public void releaseAt(int x, int y) {
        Object target = this.rootComponent.findAt(-this.rootComponent.getX(), -this.rootComponent.getY(), x, y);
        // The listener fires only when press and release hit the same object and that object is
        // the button with the go name.
        if (this.pressedTarget != null && this.pressedTarget.equals(target) && this.pressedTarget instanceof ButtonComponent && "\u524d\u5f80".equals(((ButtonComponent) this.pressedTarget).getName())) {
            this.listener.onSelect(this.hero);
        }
        // Deselects whatever pressAt selected, whether or not the listener fired.
        if (this.pressedTarget instanceof UiComponent) {
            ((UiComponent) this.pressedTarget).deselect();
        }
    }
}
