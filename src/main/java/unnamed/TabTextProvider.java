/*
 * Text source for a tab label. It asks the parent tabs' model for the title of the given tab at
 * the parent's current index, and returns null when the parent has no model.
 */
package unnamed;

import com.brinefen.component.TabComponent;
import com.brinefen.component.TextComponent;

public class TabTextProvider implements TextProvider {
    final TabComponent parentTabs;
    final TabComponent tab;

    @Override
    public String getText(TextComponent textcomponent) {
        return TabComponent.getModel(parentTabs) != null ? TabComponent.getModel(parentTabs).getTabTitle(tab, TabComponent.getCurrentIndex(parentTabs)) : null;
    }

    public TabTextProvider(TabComponent tabcomponent, TabComponent tabcomponent1) {
        parentTabs = tabcomponent;
        tab = tabcomponent1;
    }
}
