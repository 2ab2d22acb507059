/*
 * Draws frame 0 of the panel's icon centred in the clip box, shifted by the frame's minimum
 * values, using images from the resource table. Nothing is drawn while the icon is null.
 */
package unnamed;

import java.util.Hashtable;

class ProgressIconPainter implements ElementRenderer {
    final ProgressBuildingPanel panel;
    final Hashtable hashtable;

    ProgressIconPainter(ProgressBuildingPanel panel, Hashtable hashtable) {
        this.panel = panel;
        this.hashtable = hashtable;
    }

    @Override
    public void render(UiComponent component, boolean selected, Graphics graphics, int x, int y, int width, int height) {
        if (this.panel.progressIcon != null) {
            AnimationSequence icon = this.panel.progressIcon;
            // For example, width 100 and span 40 at x 10 gives 40 before the shift.
            int drawX = (width - icon.getSpanWidth(0)) / 2 + x;
            drawX += icon.getMinY(0);
            int drawY = (height - icon.getSpanHeight(0)) / 2 + y;
            drawY += icon.getMinX(0);
            icon.drawWith(graphics, drawX, drawY, 0, this.hashtable);
        }

    }
}
