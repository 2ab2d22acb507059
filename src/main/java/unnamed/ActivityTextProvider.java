package unnamed;

import com.brinefen.component.TextComponent;

/**
 * Supplies the mission title to the normal and pressed labels.
 */
class ActivityTextProvider implements TextProvider {
    final ActivityRowPanel panel;

    ActivityTextProvider(ActivityRowPanel arp) {
        panel = arp;
    }

    @Override
    public String getText(TextComponent tc) {
        if (tc.getName().equals("\u666e\u901a") || tc.getName().equals("\u6309\u4e0b")) {
            return panel.mission.getTitle();
        }
        // Any other label is blank.
        return "";
    }
}
