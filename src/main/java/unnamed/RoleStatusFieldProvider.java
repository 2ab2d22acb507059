/*
 * Supplies the description field of a not-open row. It returns the panel's value text for the
 * field named by descKey2, and an empty string otherwise.
 */
package unnamed;

import com.brinefen.component.TextFieldComponent;

class RoleStatusFieldProvider implements TextFieldProvider {
	
	final RoleItemPanel panel;
	
	RoleStatusFieldProvider(RoleItemPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public String getText(TextFieldComponent field) {
		if (this.panel.descKey2.equals(field.getName())) {
			if (this.panel.valueText != null) {
				return this.panel.valueText;
			}
		}
		return "";
	}
	
}
