/*
 * Maps each component name in a nation row to one field of the panel's Slider record, converting
 * numbers with String.valueOf.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class NationRankTextProvider implements TextProvider
{
    final NationRankPanel panel;

    NationRankTextProvider(NationRankPanel paramCityRankPanel)
    {
        this.panel = paramCityRankPanel;
    }

    @Override
    public String getText(TextComponent paramTextComponent)
    {
        // The rank label shows getMaxValue, 国家名 the title, 城池数 getCurrentValue, 成员数 getOffset, 胜利数
        // getScale and 胜率 getPrecision. An unmatched name yields an empty string.
        return paramTextComponent.getName().equals(this.panel.rankLabel) ?
                String.valueOf(this.panel.nationData
                .getMaxValue()) : 
                paramTextComponent.getName().equals("国家名") ?
                        this.panel.nationData.getTitle() :
                            paramTextComponent.getName().equals("城池数") ?
                            String.valueOf(this.panel.nationData.getCurrentValue()) :

                            paramTextComponent.getName().equals("成员数") ?
                            String.valueOf(this.panel.nationData.getOffset()) :

                            paramTextComponent.getName().equals("胜利数") ?
                            String.valueOf(this.panel.nationData.getScale()) :

                            paramTextComponent.getName().equals("胜率") ?
                            String.valueOf(this.panel.nationData.getPrecision()) : "";
    }
}
