/*
 * Supplies the texts of an open row. The status component gets the title, both the enough and the
 * lack components get the owned total, and the time component gets the countdown. Any other
 * component, or a null title, gets an empty string.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class RoleItemTextProvider implements TextProvider {
	
	final RoleItemPanel panel;
	
	RoleItemTextProvider(RoleItemPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public String getText(TextComponent component) {
		if (this.panel.statusKey.equals(component.getName())) {
			if (this.panel.titleText != null) {
				return this.panel.titleText;
			}
		} else if (this.panel.enoughKey.equals(component.getName())
				|| this.panel.lackKey.equals(component.getName())) {
			return this.panel.totalText;
		} else if (this.panel.timeKey.equals(component.getName())) {
			return this.panel.timeText;
		}
		return "";
	}
	
}
