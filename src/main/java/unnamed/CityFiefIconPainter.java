/*
 * Draws CityFiefRowPanel's building sprite, centred, into the icon clip component it is attached
 * to.
 */
package unnamed;

class CityFiefIconPainter implements ElementRenderer {

    final CityFiefRowPanel panel;

    CityFiefIconPainter(CityFiefRowPanel panel) {
        this.panel = panel;
    }

    @Override
    public void render(UiComponent com, boolean selected, Graphics g, int x, int y, int w, int h) {
        if (panel.icon != null) {
            // Centres frame 0: with w 40 and a frame size of 24 the sprite is drawn at x + 8, and
            // the same rule applies to y and h.
            panel.icon.draw(g, (w - panel.icon.getFrameSize(0)) / 2 + x, (h - panel.icon.getAltFrameSize(0)) / 2 + y, 0);
        }
    }
}
