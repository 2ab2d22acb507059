/*
 * Supplies the texts of a not-open row. The status component gets the title, the enough and lack
 * components get the owned total, and every other component gets an empty string; this layout has
 * no countdown.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class RoleStatusTextProvider implements TextProvider {
	
	final RoleItemPanel panel;
	
	RoleStatusTextProvider(RoleItemPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public String getText(TextComponent component) {
		if (this.panel.statusKey2.equals(component.getName())) {
			if (this.panel.titleText != null) {
				return this.panel.titleText;
			}
		} else if (this.panel.enoughKey2.equals(component.getName())
				|| this.panel.lackKey2.equals(component.getName())) {
			return this.panel.totalText;
		}
		return "";
	}
	
}
