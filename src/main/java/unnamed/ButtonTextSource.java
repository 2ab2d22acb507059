/*
 * Text source that asks a button's own listener for the label of that same button, and yields null
 * when the button has no listener set.
 */
package unnamed;

import com.brinefen.component.ButtonComponent;
import com.brinefen.component.TextComponent;

public class ButtonTextSource implements TextProvider {
    final ButtonComponent component;

    @Override
    public String getText(TextComponent textcomponent) {
        return ButtonComponent.getListener(component) != null ? ButtonComponent.getListener(component).getLabel(ButtonComponent.getSelf(component)) : null;
    }

    public ButtonTextSource(ButtonComponent buttoncomponent) {
        component = buttoncomponent;
    }
}
