package unnamed;

import com.brinefen.component.TextComponent;

/**
 * Supplies row text on demand from the panel's Profile3, so the values shown follow that object
 * rather than a copy taken at load.
 */
class LegionMemberTextProvider
implements TextProvider {
    final LegionMemberPanel panel;

    LegionMemberTextProvider(LegionMemberPanel panel) {
        this.panel = panel;
    }

    @Override
    public String getText(TextComponent component) {
        if (component.getName().equals(this.panel.nameKey)) {
            return this.panel.legion.getTitle();
        }
        if (component.getName().equals("\u7b49\u7ea7")) {
            return String.valueOf(this.panel.legion.getLevel());
        }
        if (component.getName().equals("\u6218\u529f")) {
            return String.valueOf(this.panel.legion.getWisdom());
        }
        // Components with any other name get null.
        return null;
    }
}
