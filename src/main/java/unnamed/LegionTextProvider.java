/*
 * Returns the name and count strings that LegionPanel computed in load, and the Quest's deadline
 * as the war text on each request; components with any other name get null.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class LegionTextProvider
implements TextProvider {
    final LegionPanel panel;

    LegionTextProvider(LegionPanel panel) {
        this.panel = panel;
    }

    @Override
    public String getText(TextComponent component) {
        if (component.getName().equals(this.panel.nameKey)) {
            return this.panel.legionText;
        }
        if (component.getName().equals("\u4eba\u6570")) {
            return this.panel.memberText;
        }
        if (component.getName().equals("\u6218\u529f")) {
            return String.valueOf(this.panel.legion.getDeadline());
        }
        return null;
    }
}
