/*
 * Renders one row of the player ranking list from a Profile3 record. loadLayout builds the layout
 * from player_rank_row.bin, resolves the nation name from the record's vitality value and binds
 * five text components to a PlayerRankTextProvider2. getRowIndex and paintRow depend on loadLayout
 * having run.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

import java.io.IOException;
import java.util.Hashtable;

public class PlayerRankPanel extends TabSelector
{
    private ComponentTree view;
    private UiComponent listRow;
    /**
     * Filled in by loadLayout and read by the text provider, so it is null until then.
     */
    String nationName;
    private String rowLabel = "行";
    String rankLabel = "排名";
    private final String lordKey = "君主";
    private final String levelKey = "等级";
    private final String developKey = "发展";
    private final String prestigeKey = "声望";
    private final String nationKey = "国家";
    private final String militaryKey = "军功";
    private final String cityCountKey = "城池数";
  
    Profile3 playerData;

    public PlayerRankPanel(Profile3 paramMonster)
    {
        this.playerData = paramMonster;
    }

    public int getRowIndex()
    {
        return this.listRow.getHeight();
    }

    public void paintRow(Graphics paramGraphics, int paramInt1, int paramInt2, boolean paramBoolean)
    {
        // The selection state is set before painting so the highlight matches; the coordinates are
        // shifted by the row's own position.
        if (paramBoolean) this.listRow.select();
        else this.listRow.deselect();
        this.listRow.paint(paramGraphics, paramInt1 - this.listRow.getX(), paramInt2 - this.listRow.getY());
    }

    public void loadLayout(Hashtable paramHashtable, int paramInt)
    {
        try
        {
            this.view = new ComponentTree(
                    GameMIDlet.getUiPath() + "player_rank_row.bin", paramHashtable, TechSourceHolder.getSource());
            ResourceLoader.loadComponents(this.view, paramHashtable);
            // The record's fame serves as the selection value and is also the rank the row
            // displays.
            super.initAndSelect(this.view, this.playerData.getFame());
            this.nationName = NationInfoProvider.getInstance().getNationLabel(this.playerData.getVitality());
            this.listRow = this.view.getComponent(this.rowLabel);

            PlayerRankTextProvider2 textProvider = new PlayerRankTextProvider2(this);
            ((TextComponent) this.view.getComponent(this.rankLabel))
                    .setTextSource(textProvider);
            ((TextComponent) this.view.getComponent("君主"))
                    .setTextSource(textProvider);
            ((TextComponent) this.view.getComponent("等级"))
                    .setTextSource(textProvider);
            ((TextComponent) this.view.getComponent("国家"))
                    .setTextSource(textProvider);
            ((TextComponent) this.view.getComponent("城池数"))
                    .setTextSource(textProvider);
        }
        catch (IOException localIOException)
        {
            // Load errors are only logged; listRow then stays null.
            localIOException.printStackTrace();
        }
    }
}
