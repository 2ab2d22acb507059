/*
 * Feeds the two text components of a PractisePlayerRankRow. The name matching playerTextName gets
 * rankData.getLabel(), and the one matching levelTextName gets getWeight() as text, so 12 shows
 * "12"; other names get null.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class PlayerRankTextProvider implements TextProvider
{

    PlayerRankTextProvider(PractisePlayerRankRow practiseplayerrankrow)
    {
        row = practiseplayerrankrow;
    }

    @Override
    public String getText(TextComponent textComponent)
    {
        String name = textComponent.getName();
        if("\u73A9\u5BB6\u540D".equals(name))
            return row.rankData.getLabel();
        if("\u5173\u5361".equals(name))
            return String.valueOf(row.rankData.getWeight());
        else
            return null;
    }

    final PractisePlayerRankRow row;
}
