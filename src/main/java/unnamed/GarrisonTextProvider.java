/*
 * Supplies label text for a CityGarrisonPanel by matching each component's name against literals
 * equal to that panel's label keys.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class GarrisonTextProvider implements TextProvider {

    final CityGarrisonPanel panel;

    GarrisonTextProvider(CityGarrisonPanel panel) {
        this.panel = panel;
    }

    @Override
    public String getText(TextComponent textCom) {
        // The count label shows garrisonData's getPrice value; any unmatched name gets null.
        return textCom.getName().equals("\u73a9\u5bb6\u540d\u79f0") ? panel.playerData.getTitle() : textCom.getName().equals("\u90e8\u961f\u5c06\u9886") ? panel.leaderName : textCom.getName().equals("\u5175\u79cd\u7c7b\u578b") ? panel.troopType : textCom.getName().equals("\u5175\u79cd\u6570\u91cf") ? String.valueOf(panel.garrisonData.getPrice()) : null;
    }
}
