/*
 * Supplies an enemy city row's text by component name: the city name looked up by the layout's row
 * index, the prepared coordinate title, or the cell size as the fief count; any other name gets
 * null.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class EnemyCityTextProvider implements TextProvider {
	final EnemyCityRow cityRow;

	EnemyCityTextProvider(EnemyCityRow cityRow1) {
		this.cityRow = cityRow1;
	}

	@Override
	public String getText(TextComponent component) {
		return component.getName().equals("\u57ce\u5e02\u540d\u79f0") ? CityConfigManager.getInstance().getCityName(this.cityRow.city
				.getRowIndex())
				: component.getName().equals("\u57ce\u5e02\u5750\u6807") ? this.cityRow.cityTitle
						: component.getName().equals("\u5c01\u5730\u6570") ? String.valueOf(this.cityRow.city.getCellSize())
								: null;
	}
}
