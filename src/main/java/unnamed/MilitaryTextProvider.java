/*
 * Routes the info components of both variants to the panel's buildEventText with the stored
 * ConfigFile, and the two time components to getEventTime; any other name yields null. Text is
 * rebuilt on every request, so it follows the panel's current data.
 */
package unnamed;

import com.brinefen.component.TextComponent;

class MilitaryTextProvider
implements TextProvider {
    final MilitaryPanel panel;
    final ConfigFile context;

    MilitaryTextProvider(MilitaryPanel panel, ConfigFile context) {
        this.panel = panel;
        this.context = context;
    }

    @Override
    public String getText(TextComponent component) {
        if (component.getName().equals(this.panel.eventKey)) {
            return this.panel.buildEventText(this.context);
        }
        if (component.getName().equals("\u5355\u884c\u65f6\u95f4")) {
            return this.panel.getEventTime();
        }
        if (component.getName().equals(this.panel.doubleInfoKey)) {
            return this.panel.buildEventText(this.context);
        }
        if (component.getName().equals("\u53cc\u884c\u65f6\u95f4")) {
            return this.panel.getEventTime();
        }
        return null;
    }
}
