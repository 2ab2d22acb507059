/*
 * Returns the panel's rank as text for the rank label component, and null for any other component
 * name.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class RankPanelTextProvider implements TextProvider {
	final RankPanel panel;

	RankPanelTextProvider(RankPanel panel) {
		this.panel = panel;
	}

	@Override
	public String getText(TextComponent component) {
		if("排名".equals(component.getName())) {
			return String.valueOf(panel.rank);
		}
		
		return null;
	}
}
