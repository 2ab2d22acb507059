/*
 * Supplies the text for the city row's components. It matches each component's name and returns
 * the string that CityInfoPanel computed in loadView.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class CityInfoTextProvider implements TextProvider {
    final CityInfoPanel owner;

    CityInfoTextProvider(CityInfoPanel panel) {
        this.owner = panel;
    }

    @Override
    public String getText(TextComponent c) {
        if (c.getName().equals("城市名称")) {
            return this.owner.nameText;
        }

        if (c.getName().equals("城市坐标")) {
            return this.owner.coordText;
        }

        if (c.getName().equals(this.owner.bonusKey)) {
            return this.owner.bonusText;
        }

        if (c.getName().equals("封地数")) {
            return this.owner.fiefText;
        }

        // Any other component name gets an empty string. The other row providers here return null
        // instead.
        return "";
    }
}
