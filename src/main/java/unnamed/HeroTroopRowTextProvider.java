/*
 * Returns the unit name for 兵种 and a count for 数量; other names get null. The count is slot height,
 * plus hero weight when the hero's bonus equals the slot id, minus reserve height when ids match.
 * For example, 50 + 10 - 5 = 55.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class HeroTroopRowTextProvider implements TextProvider {
	HeroTroopRowTextProvider(HeroTroopRowPanel t) {
		this.t = t;
	}

	@Override
	public String getText(TextComponent p) {
		String ret = null;
		if (p.getName().equals("数量")) {
			int total = 0;
			if (t.hero.getBonus() == t.slot.getWidth()) {
				total = t.hero.getWeight() + t.slot.getHeight();
			} else {
				total = t.slot.getHeight();
			}
			if (t.reserveSlot.getWidth() == t.slot.getWidth()) {
				total -= t.reserveSlot.getHeight();
			}
			ret = String.valueOf(total);
		} else if (p.getName().equals("兵种")) {
			ret = t.unitName;
		}
		return ret;
	}

	final HeroTroopRowPanel t;
}
