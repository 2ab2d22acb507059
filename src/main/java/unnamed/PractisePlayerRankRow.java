/*
 * Builds a rank row for a player record, passing position and its layout file name to RankPanel.
 * buildLayout binds one PlayerRankTextProvider to both text components, and these read rankData
 * each time text is requested.
 */
package unnamed;

import com.brinefen.component.TextComponent;

import java.util.Hashtable;

public class PractisePlayerRankRow extends RankPanel
{

    public PractisePlayerRankRow(int position, Option2 info)
    {
        super(position, "practise_player_rank_row.bin");
        playerTextName = "\u73A9\u5BB6\u540D";
        levelTextName = "\u5173\u5361";
        rankData = info;
    }

    @Override
    protected void buildLayout(ComponentTree uiTree, Hashtable uiHashies)
    {
        TextProvider textSource = new PlayerRankTextProvider(this);
        ((TextComponent)uiTree.getComponent("\u5173\u5361")).setTextSource(textSource);
        ((TextComponent)uiTree.getComponent("\u73A9\u5BB6\u540D")).setTextSource(textSource);
    }

    private final String playerTextName;
    private final String levelTextName;
    Option2 rankData;


}
