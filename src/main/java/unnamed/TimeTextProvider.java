/*
 * Returns the panel's latest timeText for the time component and null for any other component
 * name.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class TimeTextProvider implements TextProvider {
    final TimeBuildingPanel panel;

    TimeTextProvider(TimeBuildingPanel panel) {
        this.panel = panel;
    }

    public String getText(TextComponent component) {
        return "时间".equals(component.getName()) ? this.panel.timeText : null;
    }
}
