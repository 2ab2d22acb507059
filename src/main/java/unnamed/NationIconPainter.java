/*
 * Paints the row's current flag component into the icon cell, shifted by the flag's own offset so
 * its corner lands at the cell's origin.
 */
package unnamed;

class NationIconPainter implements ElementRenderer {
    final NationFlagRow nation;

    NationIconPainter(NationFlagRow p_Parent) {
        this.nation = p_Parent;
    }

    @Override
    public void render(UiComponent p_UIComponent, boolean selected, Graphics g, int x, int y, int displayWidth,
                    int displayHeight) {
        this.nation.iconView.paint(g, x - this.nation.iconView.getX(), y - this.nation.iconView.getY());
    }
}
