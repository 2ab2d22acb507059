/*
 * Supplies text for a fighter card's components by name: the hero's nickname, or the card's arms,
 * count, strength and title strings. Other names get null.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class FighterTextProvider implements TextProvider {

	final BattleFighterCard row;

	FighterTextProvider(BattleFighterCard row) {
		this.row = row;
	}

	@Override
	public String getText(TextComponent c) {
		return c.getName().equals("名称") ? row.getFighter()
				.getNickname()
				: c.getName().equals("兵种") ? row.name
						: c.getName().equals("数量") ? row.count
								: c.getName().equals("体力值") ? row.strength
										: c.getName().equals("等级职业") ? row.title
												: null;
	}

}
