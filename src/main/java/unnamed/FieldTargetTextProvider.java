/*
 * Text source that returns the panel's looked-up field name to any component, without checking the
 * component's name.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class FieldTargetTextProvider implements TextProvider {
    final FieldTargetPanel target;

    FieldTargetTextProvider(FieldTargetPanel p_Parent) {
        this.target = p_Parent;
    }

    @Override
    public String getText(TextComponent p_Component) {
        return this.target.targetName;
    }
}
