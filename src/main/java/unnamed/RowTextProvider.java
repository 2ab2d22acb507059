/*
 * Text source for a NationCreateRow. It returns the row's city or nation name depending on which
 * text component asks.
 */
package unnamed;

import com.brinefen.component.TextComponent;

 class RowTextProvider implements TextProvider
{
    final NationCreateRow owner;
    
     RowTextProvider(final NationCreateRow owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public String getText(final TextComponent textComponent) {
        // The component names must match the keys NationCreateRow used when binding this provider.
        if (textComponent.getName().equals("城市名称")) {
            return this.owner.cityName;
        }
        if (textComponent.getName().equals("国家名称")) {
            return this.owner.nationName;
        }
        // Any other component gets an empty string instead of null.
        return "";
    }
}
