/*
 * Supplies the three text components that PractiseItemRankRow binds it to. The item and level
 * names come from the row's precomputed fields and the count from rankData.getPriority() as text;
 * other names get null.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class ItemRankTextProvider implements TextProvider
{

    ItemRankTextProvider(PractiseItemRankRow practiseitemrankrow)
    {
        row = practiseitemrankrow;
    }

    @Override
    public String getText(TextComponent textComponent)
    {
        String name = textComponent.getName();
        if("\u9053\u5177\u540D".equals(name))
            return row.itemName;
        if("\u5173\u5361\u540D".equals(name))
            return row.levelName;
        if("\u6570\u91CF".equals(name))
            return String.valueOf(row.rankData.getPriority());
        else
            return null;
    }

    final PractiseItemRankRow row;
}
