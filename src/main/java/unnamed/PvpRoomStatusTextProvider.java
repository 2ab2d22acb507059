/*
 * Supplies row texts by component name: the hero title for the owner field, the stored level text
 * for the level field, and an empty string for any other name.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class PvpRoomStatusTextProvider implements TextProvider {
	final PvpRoomStatusRow panel;

	PvpRoomStatusTextProvider(PvpRoomStatusRow panel) {
		this.panel = panel;
	}

	@Override
	public String getText(TextComponent component) {
		return component.getName().equals("君主") ? this.panel.info.getTitle() : component.getName().equals("等级") ? this.panel.titleText : "";
	}	
}
