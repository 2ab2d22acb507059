/*
 * Supplies the description field of an open row. It returns the panel's value text for the field
 * named by descKey, and an empty string for other fields or when the value is null.
 */
package unnamed;

import com.brinefen.component.TextFieldComponent;

class RoleItemFieldProvider implements TextFieldProvider {
	
	final RoleItemPanel panel;
	
	RoleItemFieldProvider(RoleItemPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public String getText(TextFieldComponent field) {
		if (this.panel.descKey.equals(field.getName())) {
			if (this.panel.valueText != null) {
				return this.panel.valueText;
			}
		}
		return "";
	}
	
}
