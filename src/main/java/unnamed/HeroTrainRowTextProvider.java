/*
 * Supplies row text by component name. The level label gets the hero's wins, each of the five rank
 * labels gets the panel's valueText, and any other name gets an empty string.
 */
package unnamed;

import com.brinefen.component.TextComponent;

/**
 * 训练武将列表文本提供器
 */
class HeroTrainRowTextProvider implements TextProvider {
	HeroTrainRowTextProvider(HeroTrainRowPanel t) {
		this.t = t;
	}

	@Override
	public String getText(TextComponent p) {
		String ret = "";
		if (p.getName().equals(t.levelKey)) {
			ret = String.valueOf(t.hero.getWins());
		} else if ("武将_白".equals(p.getName()) || "武将_绿".equals(p.getName())
				|| "武将_蓝".equals(p.getName()) || "武将_紫".equals(p.getName()) || "武将_金".equals(p.getName())) {
			ret = t.valueText;
		}
		return ret;
	}

	final HeroTrainRowPanel t;
}
