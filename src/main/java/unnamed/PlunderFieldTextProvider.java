/*
 * Text source for a plunder field row: the name component gets the panel's owner name, the
 * distance component its distance text, and any other name gets null.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class PlunderFieldTextProvider implements TextProvider {
    final PlunderFieldPanel panel;

    PlunderFieldTextProvider(PlunderFieldPanel p_Parent) {
        this.panel = p_Parent;
    }

    @Override
    public String getText(TextComponent p_Component) {
        return p_Component.getName().equals("野地名称") ? this.panel.ownerName
                : p_Component.getName().equals("距离") ? this.panel.distanceText : null;
    }
}
