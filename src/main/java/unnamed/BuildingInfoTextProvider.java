/*
 * Picks text by component name. The name key gets the panel's cached building name, each of the
 * three level keys gets its cached star string, and any other name gets null.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class BuildingInfoTextProvider implements TextProvider {
    final BuildingInfoPanel2 panel;

    BuildingInfoTextProvider(BuildingInfoPanel2 panel) {
        this.panel = panel;
    }

    public String getText(TextComponent component) {
        return "名称".equals(component.getName()) ? ((BuildingInfoPanel2)this.panel).buildingName : ("等级".equals(component.getName()) || "绿色等级".equals(component.getName()) || "黄色等级".equals(component.getName()) ? this.panel.buildingLevel : null);
    }
}
