/*
 * Renders one reusable row for a list of nations, built once from fight_find_next_row.bin plus
 * thirteen flag components from flag.bin. Its content is not fixed at load. Each draw fills
 * nationName, nationTitle and iconView from the GridLayout option, and the text provider and icon
 * painter read those fields while the row paints. The same instance can therefore draw many
 * options in turn, and load must run before draw.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.ClipComponent;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class NationFlagRow {
    private UiComponent topView;
    private UiComponent rowView;
    UiComponent iconView;

    String nationName;
    String nationTitle;

    /**
     * Indexed by the option's flags value, so valid values run from 0 to 12.
     */
    private UiComponent[] flagViews = new UiComponent[13];

    private final String iconKey = "图标";
    private final String nationNameKey = "国家名称";
    private final String nationKey = "国家";
    private final String rowKey = "行";
    private final String faceKey = "面";

    public NationFlagRow() {
    }

    public void load(int p_Width, Hashtable p_Icons) {
        try {
            ComponentTree nationTree = new ComponentTree(GameMIDlet.getUiPath() + "fight_find_next_row.bin", p_Icons,
                    TechSourceHolder.getSource());
            ResourceLoader.loadComponents(nationTree, p_Icons);
            ComponentTree flagTree = new ComponentTree(GameMIDlet.getUiPath() + "flag.bin", p_Icons,
                    TechSourceHolder.getSource());
            ResourceLoader.loadComponents(flagTree, p_Icons);
            for (int a_I = 0; a_I < this.flagViews.length; a_I++) {
                // Each flag component is looked up by a fixed prefix plus the index, from 0
                // through 12.
                this.flagViews[a_I] = flagTree.getComponent("势力" + a_I);
            }
            TextProvider a_Provider = new NationTextProvider(this);
            TextComponent nameText = (TextComponent) nationTree.getComponent(this.nationNameKey);
            nameText.setTextSource(a_Provider);
            TextComponent nationText = (TextComponent) nationTree.getComponent(this.nationKey);
            nationText.setTextSource(a_Provider);
            ElementRenderer a_Renderer = new NationIconPainter(this);
            ClipComponent iconElement = (ClipComponent) nationTree.getComponent(this.iconKey);
            iconElement.setListener(a_Renderer);
            this.topView = nationTree.getComponent(this.faceKey);
            this.rowView = nationTree.getComponent(this.rowKey);
            this.rowView.setWidthScaled(p_Width);
        } catch (IOException a_Ex) {
            a_Ex.printStackTrace();
        }
    }

    public void draw(Graphics p_Graphics, int p_StartX, int p_StartY, boolean p_IsSelected, GridLayout p_Option) {
        // These fields must be set before the paint below, because the providers read them during
        // painting.
        this.nationName = CityConfigManager.getInstance().getCityName(p_Option.getRowIndex());
        // An option whose flags value falls outside 0 to 12 throws an index exception here.
        this.iconView = this.flagViews[p_Option.getFlags()];
        this.nationTitle = p_Option.getText();
        if (p_IsSelected) {
            this.topView.select();
        } else {
            this.topView.deselect();
        }
        this.rowView.paint(p_Graphics, p_StartX - this.rowView.getX(), p_StartY - this.rowView.getY());
    }
}
