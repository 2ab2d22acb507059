/*
 * Text source for the row panel's text components. It maps a component name to one of the panel's
 * preformatted texts or to the fief's current nickname, and returns null for any other name.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class InfoTextProvider implements TextProvider {
	final BuildingInfoPanel panel;

	InfoTextProvider(BuildingInfoPanel infoPanel) {
		panel = infoPanel;
	}

	@Override
	public String getText(TextComponent component) {
		if (component.getName().equals("建造")) {
			return panel.buildText;
		} else if (component.getName().equals("铜币")) {
			return panel.copperText;
		} else if (component.getName().equals("粮食")) {
			return panel.grainText;
		} else if (component.getName().equals("招募")) {
			return panel.recruitText;
		} else if (component.getName().equals("封地名称")) {
			return panel.building.getStats().getNickname();
		} else if (component.getName().equals("将领")) {
			return panel.generalText;
		} else if (component.getName().equals("仓库")) {
			return panel.storageText;
		}
		return null;
	}
}
