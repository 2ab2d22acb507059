/*
 * Supplies text for the TechView row by matching each component's name against the view's key
 * fields. The name field shows the tech name followed by the level, and unknown names get an empty
 * string.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class TechTextProvider implements TextProvider {

	final TechView _techview;

	TechTextProvider(TechView techview) {
		_techview = techview;
	}

	@Override
	public String getText(TextComponent tc) {
		if (tc.getName().equals(_techview.nameKey)) {
			return _techview.techName+_techview.techLevel;
		} else if (tc.getName().equals(_techview.costKey)) {
			return _techview.cost;
		} else if (tc.getName().equals(_techview.durationKey)) {
			return _techview.duration;
		} else if (tc.getName().equals(_techview.effectKey)) {
			return _techview.effect;
		} else if (tc.getName().equals(_techview.bonusKey)) {
			return _techview.bonus;
		}
		return "";
	}

}
