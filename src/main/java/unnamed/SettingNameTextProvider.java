/*
 * Returns the panel's current menu label for the name component, and null for any other component.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class SettingNameTextProvider implements TextProvider {
	
	final SettingMenuPanel panel;
	
	SettingNameTextProvider(SettingMenuPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public String getText(TextComponent component) {
		return "名称".equals(component.getName()) ? this.panel.menuLabel : null;
	}
	
}
