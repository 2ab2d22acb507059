/*
 * Draws the icon last passed to FieldRowPanel, centred in the icon clip component; nothing is
 * drawn while that icon is null.
 */
package unnamed;

class FieldIconPainter implements ElementRenderer {

    final FieldRowPanel panel;

    FieldIconPainter(FieldRowPanel panel) {
        this.panel = panel;
    }

    @Override
    public void render(UiComponent com, boolean selected, Graphics g, int x, int y, int w, int h) {
        if (panel.icon != null) {
            // Centring example: w 40 and a frame size of 24 put the sprite at x + 8.
            panel.icon.draw(g, (w - panel.icon.getFrameSize(0)) / 2 + x, (h - panel.icon.getAltFrameSize(0)) / 2 + y, 0);
        }
    }
}
