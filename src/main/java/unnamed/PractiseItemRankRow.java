/*
 * Builds a rank row for an item record. buildLayout derives the level label and the item name from
 * rankData, then binds one ItemRankTextProvider to the row's three text components, and these read
 * levelName and itemName back through it.
 */
package unnamed;

import com.brinefen.component.TextComponent;

import java.util.Hashtable;

public class PractiseItemRankRow extends RankPanel
{

    public PractiseItemRankRow(int position, Envelope2 info)
    {
        super(position, "practise_item_rank_row.bin");
        levelTextName = "\u5173\u5361\u540D";
        itemTextName = "\u9053\u5177\u540D";
        itemCountTextName = "\u6570\u91CF";
        rankData = info;
    }

    @Override
    protected void buildLayout(ComponentTree uiTree, Hashtable uiHashies)
    {
        // Joins the status code and retry count with a dash, so 5 and 2 give "5-2".
        levelName = rankData.getLetter().getStatusCode() + "-" + rankData.getLetter().getRetryCount();
        // A non-empty recipient is looked up as equipment; otherwise a non-null sender is looked
        // up as an item. When no lookup finds a match, itemName stays null and its component gets
        // null text.
        if(rankData.getRecipient() != null && !"".equals(rankData.getRecipient()))
        {
            EquipEntry equipData = EquipManager.getInstance().getEquipMapping(rankData.getRecipient());
            if(equipData != null)
                itemName = equipData.getData().getName();
        } else
        if(rankData.getSender() != null)
        {
            ItemData itemData = ItemCategoryManager.getInstance().getItem(rankData.getSender());
            if(itemData != null)
                itemName = itemData.getName();
        }
        TextProvider textSource = new ItemRankTextProvider(this);
        ((TextComponent)uiTree.getComponent("\u9053\u5177\u540D")).setTextSource(textSource);
        ((TextComponent)uiTree.getComponent("\u5173\u5361\u540D")).setTextSource(textSource);
        ((TextComponent)uiTree.getComponent("\u6570\u91CF")).setTextSource(textSource);
    }

    private final String levelTextName;
    private final String itemTextName;
    private final String itemCountTextName;
    String levelName;
    String itemName;
    Envelope2 rankData;


}
