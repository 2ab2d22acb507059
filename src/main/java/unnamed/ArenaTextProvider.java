/*
 * Serves an ArenaPanel's display fields to its text components by component name; the names must
 * match those ArenaPanel binds, and any other name yields null.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class ArenaTextProvider implements TextProvider {

	final ArenaPanel panel;
	
	ArenaTextProvider(ArenaPanel panel) {
		this.panel = panel;
	}

	@Override
	public String getText(TextComponent component) {
		if ("名字".equals(component.getName())) {
			return panel.name;
		}
		if ("等级".equals(component.getName())) {
			return panel.level;
		}
		if ("国家".equals(component.getName())) {
			return panel.nation;
		}
		if ("军团".equals(component.getName())) {
			return panel.corps;
		}
		if ("排行".equals(component.getName())) {
			return panel.rank;
		}
		return null;
	}

}
