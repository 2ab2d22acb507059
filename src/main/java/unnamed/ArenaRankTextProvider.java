/*
 * Maps each text component of a rank row to the matching value held by the row by comparing
 * component names; any other name gets an empty string.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class ArenaRankTextProvider implements TextProvider {

	final ArenaRankView row ;
	
	ArenaRankTextProvider(ArenaRankView row) {
		this.row = row ;
	}

	@Override
	public String getText(TextComponent component) {
		return (row.rankKey.equals(component.getName())) ? row.rankValue
				: (row.commanderKey.equals(component.getName())) ? row.commanderValue
						: (row.countKey.equals(component.getName())) ? row.countValue : "";
	}

}
