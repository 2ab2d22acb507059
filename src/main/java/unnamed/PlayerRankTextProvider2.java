/*
 * Gives the text for each component of a player rank row: fame for the rank label, then title,
 * level, the panel's nation name, and getHonor for 城池数. Any other name gets an empty string.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class PlayerRankTextProvider2 implements TextProvider
{
    final PlayerRankPanel panel;

    PlayerRankTextProvider2(PlayerRankPanel paramMonsterList)
    {
        this.panel = paramMonsterList;
    }

    @Override
    public String getText(TextComponent paramTextComponent)
    {
        return paramTextComponent.getName().equals(this.panel.rankLabel) ?
                String.valueOf(this.panel.playerData.getFame())
                : paramTextComponent.getName().equals("君主") ?
                this.panel.playerData.getTitle()
                : paramTextComponent.getName().equals("等级") ?
                String.valueOf(this.panel.playerData.getLevel()) : 

                paramTextComponent.getName().equals("国家") ?
                this.panel.nationName : paramTextComponent.getName().equals("城池数") ?
                String.valueOf(this.panel.playerData.getHonor()) : "";
    }
}
