/*
 * Maps each label of a FieldRowPanel to the value that panel stored for the row being painted.
 */
package unnamed;

import com.lorlevo.GameMIDlet;
import com.brinefen.component.TextComponent;

class FieldTextProvider implements TextProvider {

    final FieldRowPanel panel;

    FieldTextProvider(FieldRowPanel panel) {
        this.panel = panel;
    }

    @Override
    public String getText(TextComponent textCom) {
        // Other names get null, and so does the level label outside low resolution.
        return textCom.getName().equals(panel.fiefLabelKey) ? panel.fiefName : textCom.getName().equals(panel.ownerLabelKey) ? panel.ownerName : GameMIDlet.lowResolution && textCom.getName().equals(panel.levelLabelKey) ? panel.levelText : null;
    }
}
