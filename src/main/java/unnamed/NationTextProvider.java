/*
 * Text source for a nation row: the name component gets the city name and the nation component the
 * option text set by the last draw; others get null.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class NationTextProvider implements TextProvider {
    final NationFlagRow nation;

    NationTextProvider(NationFlagRow p_Parent) {
        this.nation = p_Parent;
    }

    @Override
    public String getText(TextComponent p_Component) {
        return p_Component.getName().equals("国家名称") ? this.nation.nationName
                : p_Component.getName().equals("国家") ? this.nation.nationTitle : null;
    }
}
