/*
 * Gives the building row's name and description components the strings from
 * RoleBuildingPanel.loadView.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class RoleBuildingTextProvider implements TextProvider {
    final RoleBuildingPanel owner;

    RoleBuildingTextProvider(RoleBuildingPanel panel) {
        this.owner = panel;
    }

    @Override
    public String getText(TextComponent c) {
        if (c.getName().equals(this.owner.nameKey)) {
            return this.owner.nameText;
        }

        if (c.getName().equals("描述")) {
            return this.owner.descText;
        }

        // Any other component name gets null.
        return null;
    }
}
