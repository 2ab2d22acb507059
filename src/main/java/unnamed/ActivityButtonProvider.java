/*
 * Supplies the label and the icon drawing for the buttons of one ActivityRowPanel. Both callbacks
 * read the panel's mission and iconAnimation on each call, so they always show what the panel
 * holds at that moment.
 */
package unnamed;

import com.brinefen.component.ButtonComponent;

class ActivityButtonProvider implements ButtonLabelProvider {
    final ActivityRowPanel panel;

    ActivityButtonProvider(ActivityRowPanel arp) {
        panel = arp;
    }

    @Override
    public String getLabel(ButtonComponent btn) {
        // This literal matches the panel's activityRowKey; any other button gets an empty label.
        if ("\u6d3b\u52a8\u884c".equals(btn.getName())) {
            return panel.mission.getTitle();
        }
        return "";
    }

    @Override
    public void render(UiComponent component, boolean isActive, Graphics gr, int x, int y, int w, int h) {
        // draw the icon centred inside the button area
        if ("\u56fe\u6807".equals(component.getName()) && panel.iconAnimation != null) {
            // Centres frame 0 of the animation. For example, with w 100 and a span width of 40,
            // the icon is drawn at x + 30.
            panel.iconAnimation.draw(gr, (w - panel.iconAnimation.getSpanWidth(0)) / 2 + x, (h - panel.iconAnimation.getSpanHeight(0)) / 2 + y, 0);
        }
    }
}
