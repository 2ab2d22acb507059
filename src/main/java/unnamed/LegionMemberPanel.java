/*
 * Builds one member row and binds its name, level and war text components to a
 * LegionMemberTextProvider. render paints the row and highlights the face component when the row
 * is selected. load must be called before render or getMemberCount, because both use components
 * that load looks up.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

/**
 * One row of the legion member list, built from the "legion_member_row.bin" layout and filled from
 * one Profile3.
 */
public class LegionMemberPanel {
    private ComponentTree layout;
    private UiComponent memberRow;
    private UiComponent faceRow;
    private String memberRowKey = "\u6210\u5458\u884c";
    private String faceKey = "\u9762";
    String nameKey = "\u540d\u79f0";
    private final String levelKey = "\u7b49\u7ea7";
    private final String warKey = "\u6218\u529f";
    Profile3 legion;

    public LegionMemberPanel(Profile3 legion) {
        this.legion = legion;
    }

    /**
     * Returns the height of the member row component; nothing is counted here.
     */
    public int getMemberCount() {
        return this.memberRow.getHeight();
    }

    public void render(Graphics g, int x, int y, boolean isSelected) {
        if (isSelected) {
            this.faceRow.select();
        } else {
            this.faceRow.deselect();
        }
        // Offsetting by the row's own position inside the layout puts the row, not the layout
        // origin, at x,y.
        this.memberRow.paint(g, x - this.memberRow.getX(), y - this.memberRow.getY());
    }

    public void load(Hashtable objectMap, int width, ArmyData assetCatalog) {
        try {
            this.layout = new ComponentTree(String.valueOf(GameMIDlet.getUiPath()) + "legion_member_row.bin", objectMap, TechSourceHolder.getSource());
            ResourceLoader.loadComponents(this.layout, objectMap);
            // Icon fetch and binding are skipped on low-resolution screens.
            if (!GameMIDlet.lowResolution) {
                AnimationSequence icon = PlayerIconCache.getInstance().getPlayerIcon(this.legion.getKarma(), objectMap);
                ClickBinder.bindIcon(objectMap, this.layout, icon, assetCatalog);
            }
            this.faceRow = this.layout.getComponent(this.faceKey);
            this.memberRow = this.layout.getComponent(this.memberRowKey);
            this.memberRow.setWidthScaled(width);
            // The provider holds this panel and reads its Profile3 whenever a component asks for
            // text.
            LegionMemberTextProvider provider = new LegionMemberTextProvider(this);
            ((TextComponent)this.layout.getComponent(this.nameKey)).setTextSource(provider);
            ((TextComponent)this.layout.getComponent("\u7b49\u7ea7")).setTextSource(provider);
            ((TextComponent)this.layout.getComponent("\u6218\u529f")).setTextSource(provider);
        } catch (IOException e) {
            // An IOException is only printed; on a first load, components not yet looked up stay
            // null.
            e.printStackTrace();
        }
    }
}
