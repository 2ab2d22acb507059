/*
 * Text for a nation power row: the nation component shows the record's author, the city-count
 * component shows regionKey, and any other component gets an empty string.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class NationTextProvider2 implements TextProvider {
	final NationPowerView owner;

	NationTextProvider2(NationPowerView view) {
		owner = view;
	}

	@Override
	public String getText(TextComponent component) {
        // Calling equals on the literal means a null component name falls through to the empty
        // string instead of throwing.
        return "国家".equals(component.getName())
				? owner.nationData.getAuthor()
                : "城池数".equals(component.getName())
					? owner.regionKey : "";
	}
}
