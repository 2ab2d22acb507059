/*
 * Supplies text for a hero card's components by name. Hero count and troops are read from the
 * squad on every call, and unknown names get an empty string.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class HeroTextProvider implements TextProvider {

	final BattleHeroCard row;

	HeroTextProvider(BattleHeroCard row) {
		this.row = row;
	}

	@Override
	public String getText(TextComponent c) {
		return c.getName().equals("名称") ? row.name
				: c.getName().equals("武将数") ? String
						.valueOf(row.hero.getCount())
						: c.getName().equals("兵力") ? String
								.valueOf(row.hero.getDuration())
								: c.getName().equals("等级") ? row.level
										: c.getName().equals("国家") ? row.country
												: "";
	}

}
