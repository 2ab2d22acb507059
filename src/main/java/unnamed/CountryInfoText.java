/*
 * Supplies text for an enemy nation row, choosing the value by the name of the component that
 * asks.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class CountryInfoText implements TextProvider {
    final EnemyNationRow owner;

    CountryInfoText(EnemyNationRow owner) {
        this.owner = owner;
    }

    @Override
    public String getText(TextComponent p_Component) {
        // Any other name gets null, and the status int is turned into a string.
        return p_Component.getName().equals("国家名称") ? this.owner.nation.getAuthor()
                : p_Component.getName().equals("城池数") ? String.valueOf(this.owner.nation.getStatus()) : null;
    }
}
