/*
 * Shows the row item's name on the text component named by the theme key, and an empty string on
 * any other.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class VipThemeTextProvider implements TextProvider {
    final VipRowPanel owner;

    VipThemeTextProvider(VipRowPanel vr) {
        owner = vr;
    }

    @Override
    public String getText(TextComponent textcomponent) {
        return textcomponent.getName().equals("\u4E3B\u9898") ? owner.item.getName() : "";
    }
}
