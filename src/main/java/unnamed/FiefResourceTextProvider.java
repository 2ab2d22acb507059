/*
 * Gives the fief row's three text components the title and the two bonus strings computed by
 * FiefResourcePanel.loadView.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class FiefResourceTextProvider implements TextProvider {
    final FiefResourcePanel owner;

    FiefResourceTextProvider(FiefResourcePanel panel) {
        this.owner = panel;
    }

    @Override
    public String getText(TextComponent c) {
        if (c.getName().equals(this.owner.nameKey)) {
            return this.owner.titleText;
        }

        if (c.getName().equals("加成1")) {
            return this.owner.valueText;
        }

        if (c.getName().equals("加成2")) {
            return this.owner.secondaryText;
        }

        // Any other component name gets null.
        return null;
    }
}
