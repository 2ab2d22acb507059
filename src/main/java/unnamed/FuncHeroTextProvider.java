/*
 * Supplies text for a FuncHeroPanel's labels by component name. Rank, location and time return the
 * strings fixed at construction. Any of the panel's heroKeys returns the hero's name, read on each
 * call, or an empty string when that name is null. Every other name also returns an empty string.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class FuncHeroTextProvider implements TextProvider {
    final FuncHeroPanel panel;
    final String rankText;
    final String locationText;
    final String timeText;

    FuncHeroTextProvider(FuncHeroPanel fhp, String r, String l, String t) {
        panel = fhp;
        rankText = r;
        locationText = l;
        timeText = t;
    }

    @Override
    public String getText(TextComponent tc) {
        if ("\u6392\u540d".equals(tc.getName())) {
            return rankText;
        }
        if ("\u6240\u5728\u5730".equals(tc.getName())) {
            return locationText;
        }
        if ("\u65f6\u95f4".equals(tc.getName())) {
            return timeText;
        }
        for (int li = 0; li < panel.heroKeys.length; ++li) {
            if (!panel.heroKeys[li].equals(tc.getName())) continue;
            return panel.hero.getName() != null ? panel.hero.getName() : "";
        }
        return "";
    }
}
