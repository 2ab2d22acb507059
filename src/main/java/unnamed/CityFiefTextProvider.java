/*
 * Supplies the text for each label of a CityFiefRowPanel by matching the component's name against
 * that panel's key fields.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

class CityFiefTextProvider implements TextProvider {

    final CityFiefRowPanel panel;

    CityFiefTextProvider(CityFiefRowPanel panel) {
        this.panel = panel;
    }

    @Override
    public String getText(TextComponent textCom) {
        // Any other name gets null, and so does the level label outside low resolution.
        return textCom.getName().equals(panel.fiefLabelKey) ? panel.fiefName : textCom.getName().equals(panel.ownerLabelKey) ? panel.ownerDisplayName : GameMIDlet.lowResolution && textCom.getName().equals(panel.levelLabelKey) ? panel.levelText : null;
    }
}
