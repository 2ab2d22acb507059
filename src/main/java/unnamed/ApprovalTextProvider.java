/*
 * Matches each text component by name against the panel's nameKey and the level and war key
 * strings, then returns the title, level or wisdom as text; any other component gets null.
 */
package unnamed;

import com.brinefen.component.TextComponent;

/**
 * Reads name, level and war values from the applicant's Profile3 on each call.
 */
class ApprovalTextProvider
implements TextProvider {
    final ApprovalPanel panel;

    ApprovalTextProvider(ApprovalPanel panel) {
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
        return null;
    }
}
