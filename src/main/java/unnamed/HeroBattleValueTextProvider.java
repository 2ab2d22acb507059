/*
 * Gives every field it serves the panel's current displayedValue, which is null until updateText
 * runs.
 */
package unnamed;

import com.brinefen.component.TextFieldComponent;

class HeroBattleValueTextProvider implements TextFieldProvider {
    final HeroBattleValuePanel panel;

    HeroBattleValueTextProvider(HeroBattleValuePanel hvp) {
        panel = hvp;
    }

    @Override
    public String getText(TextFieldComponent tfc) {
        return panel.displayedValue;
    }
}
