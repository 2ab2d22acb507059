/*
 * Gives the relation row's name, gender and nation components their text from RelationRowPanel.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class RelationRowTextProvider implements TextProvider {
    final RelationRowPanel panel;

    RelationRowTextProvider(RelationRowPanel rowPanel) {
        super();
        this.panel = rowPanel;
    }

    @Override
    public String getText(TextComponent c) {
        if (panel.nameKey.equals(c.getName())) {
            return this.panel.nameText;
        }

        // The gender component shows the player's bio directly, not a field computed in loadView.
        if ("性别".equals(c.getName())) {
            return this.panel.player.getBio();
        }

        if ("国家".equals(c.getName())) {
            return this.panel.titleText;
        }

        // Any other component name gets null.
        return null;
    }
}
