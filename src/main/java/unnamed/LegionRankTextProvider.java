/*
 * Answers text requests for a legion row by matching the component name against the panel's rank
 * label and four fixed names. It returns the panel's copied values, and an empty string for any
 * other name.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class LegionRankTextProvider implements TextProvider
{
    final LegionRankPanel panel;

    LegionRankTextProvider(LegionRankPanel paramLegionRankPanel)
    {
        this.panel = paramLegionRankPanel;
    }

    @Override
    public String getText(TextComponent paramTextComponent)
    {
        return paramTextComponent.getName().equals(this.panel.rankLabel) ?
                String.valueOf(this.panel.rank)
                : paramTextComponent.getName().equals("军团名称") ?
                this.panel.legionName
                : paramTextComponent.getName().equals("国家") ?
                this.panel.nation : paramTextComponent
                .getName().equals("成员数量") ?
                this.panel.memberCount : paramTextComponent
                .getName().equals("战功") ?
                this.panel.winCount : "";
    }
}
