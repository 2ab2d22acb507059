/*
 * Supplies the text for each named component in a hero ranking row. It matches the component's
 * name against a fixed chain of labels and reads the matching field from the owning panel. Values
 * are read on each call, so they follow the panel's current heroData and profession.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class HeroRankTextProvider implements TextProvider
{
    final HeroRankPanel panel;

    HeroRankTextProvider(HeroRankPanel paramHeroRankPanel)
    {
        this.panel = paramHeroRankPanel;
    }

    @Override
    public String getText(TextComponent paramTextComponent)
    {
        // All five 武将 variants return the same mission name; the variant the player sees depends
        // only on which one HeroRankPanel left visible. Numbers become text through
        // String.valueOf: the rank label shows getMinLevel and 等级 shows getMaxLevel. Because each
        // constant is compared with equals against the name, any name not in the chain, including
        // a null name, gets an empty string.
        return this.panel.rankLabel.equals(paramTextComponent.getName()) ?
                String.valueOf(this.panel.heroData.getMinLevel()) : 
                    "武将_白".equals(paramTextComponent.getName()) ? 
                            this.panel.heroData.getMissionName() : 
                                "武将_绿".equals(paramTextComponent.getName()) ?
                                        this.panel.heroData.getMissionName() : 
                                            "武将_蓝".equals(paramTextComponent.getName()) ? 
                                                    this.panel.heroData.getMissionName() : 
                                                        "武将_紫".equals(paramTextComponent.getName()) ? 
                                                                this.panel.heroData.getMissionName() : 
                                                                    "武将_金".equals(paramTextComponent.getName()) ? 
                                                                            this.panel.heroData
                            .getMissionName() : "等级".equals(
                            paramTextComponent.getName()) ? 
                            String.valueOf(this.panel.heroData.getMaxLevel()) : "君主名"
                            .equals(paramTextComponent.getName()) ? 
                            this.panel.heroData.getDescription() : "职业".equals(
                            paramTextComponent.getName()) ? 
                            this.panel.profession :
                                "成长".equals(paramTextComponent.getName()) ?
                                    String.valueOf(this.panel.heroData.getProgress())
                                    : "统帅".equals(paramTextComponent.getName()) ?
                                        String.valueOf(this.panel.heroData.getDifficulty()) :
                                            "武力".equals(paramTextComponent.getName()) ?
                                                    String.valueOf(this.panel.heroData.getReward())
                                                    : "智力".equals(paramTextComponent.getName()) ?
                                            String.valueOf(this.panel.heroData.getDeadline()) : "";
    }
}
