/*
 * Draws a NationCreateRow's city icon in the icon component's cell, centered horizontally and
 * bottom-aligned.
 */
package unnamed;

 class RowIconPainter implements ElementRenderer
{
    final NationCreateRow owner;
    final AnimationSequence icon;
    
     RowIconPainter(final NationCreateRow owner, final AnimationSequence icon) {
        super();
        this.owner = owner;
        this.icon = icon;
    }
    
    @Override
    public void render(final UiComponent uiComponent, final boolean b, final Graphics graphics, final int n, final int n2, final int n3, final int n4) {
        // For example, a cell width of 80 and a frame width of 32 draw at x + 24, and the frame's
        // bottom sits on the cell's bottom edge.
        this.icon.draw(graphics, (n3 - this.icon.getFrameSize(0)) / 2 + n, n4 - this.icon.getAltFrameSize(0) + n2, 0);
    }
}
