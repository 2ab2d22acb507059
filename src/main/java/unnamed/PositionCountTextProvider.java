/*
 * Returns the count text fixed at construction for the component named like PositionPanel's
 * countKey, and null for any other component.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class PositionCountTextProvider
implements TextProvider {
    final PositionPanel panel;
    final String count;

    PositionCountTextProvider(PositionPanel panel, String count) {
        this.panel = panel;
        this.count = count;
    }

    @Override
    public String getText(TextComponent component) {
        if (component.getName().equals("\u804c\u4f4d\u4eba\u6570")) {
            return this.count;
        }
        return null;
    }
}
