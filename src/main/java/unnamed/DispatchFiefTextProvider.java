/*
 * Returns the row's title for the component whose name equals DispatchFiefRow's fiefKey, the city
 * name for the one equal to cityKey, and an empty string for any other name.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class DispatchFiefTextProvider implements TextProvider {
	final DispatchFiefRow fiefRow;

	DispatchFiefTextProvider(DispatchFiefRow fiefRow1) {
		this.fiefRow = fiefRow1;
	}

	@Override
	public String getText(TextComponent component) {
		return component.getName().equals("\u5c01\u5730") ? this.fiefRow.fiefTitle
				: component.getName().equals("\u57ce\u6c60") ? this.fiefRow.fiefTypeText
						: "";
	}
}
