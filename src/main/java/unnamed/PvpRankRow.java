/*
 * Builds one row of a PVP ranking list from a rank entry. load reads the row layout and hands the
 * layout and the entry's priority to the base selector. It formats rank, win rate and wins as
 * strings and hooks the four text components to one shared provider that reads them back.
 * getHeight and paint use the row node, so they need a successful load; an IOException is only
 * printed and leaves the node unset.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class PvpRankRow extends TabSelector {

    private ComponentTree layout;
    private final String rowKey = "行";
    private UiComponent rowNode;
    /**
     * These fields are package-visible so the provider can read rank, winRate and wins each time
     * it is asked.
     */
    String rank;
    final private String rankKey = "排名";
    final private String lordKey = "君主";
    String winRate;
    final private String winRateKey = "胜率";
    String wins;
    final private String winsKey = "胜场";
    Badge2 rankInfo;

    public PvpRankRow(Badge2 rankInfo) {
        this.rankInfo = rankInfo;
    }

    public int getHeight() {
        return this.rowNode.getHeight();
    }

    public void paint(Graphics g, int x, int y, boolean focused) {
        // Offsets by the node's own position so that its top-left corner lands at x, y.
        this.rowNode.paint(g, x - this.rowNode.getX(), y - this.rowNode.getY());
    }

    public void load(Hashtable resources, int index, ArmyData army) {
        try {
            String path = GameMIDlet.getUiPath() + "pvp_rank_row.bin";
            this.layout = new ComponentTree(path, resources, TechSourceHolder.getSource());
            ResourceLoader.loadComponents(this.layout, resources);
            super.initAndSelect(this.layout, this.rankInfo.getPriority());
            // The priority serves both as the selected tab and as the displayed rank; for example,
            // priority 3 shows "3".
            this.rank = String.valueOf(this.rankInfo.getPriority());
            this.winRate = String.valueOf(this.rankInfo.getExtra());
            this.wins = String.valueOf(this.rankInfo.getWeight());
            PvpRankRowTextProvider provider = new PvpRankRowTextProvider(this);
            TextComponent field = (TextComponent)this.layout.getComponent(this.rankKey);
            field.setTextSource(provider);
            field = (TextComponent)this.layout.getComponent(this.lordKey);
            field.setTextSource(provider);
            field = (TextComponent)this.layout.getComponent(this.winRateKey);
            field.setTextSource(provider);
            field = (TextComponent)this.layout.getComponent(this.winsKey);
            field.setTextSource(provider);
            this.rowNode = this.layout.getComponent(this.rowKey);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

}
