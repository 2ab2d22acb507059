/*
 * Draws a mall item panel's icon at frame 0, centred in the area passed to render, using the
 * panel's resource map; nothing is drawn while the icon is null.
 */
package unnamed;

class MallItemIconPainter implements ElementRenderer {
    final MallItemPanel owner;

    MallItemIconPainter(MallItemPanel outer) {
        owner = outer;
    }

    @Override
    public void render(UiComponent c, boolean flag, Graphics g, int x, int y, int w, int h) {
        if(owner.icon != null) {
            owner.icon.drawWith(g, (w - owner.icon.getSpanWidth(0)) / 2 + x - owner.icon.getMinY(0),
                    (h - owner.icon.getSpanHeight(0)) / 2 + y - owner.icon.getMinX(0), 0, owner.resources);
        }
    }
}
