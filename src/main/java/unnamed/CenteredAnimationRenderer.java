/*
 * Draws frame 0 of an animation so it sits centred across the cell and rests on the cell's lower
 * edge.
 */
package unnamed;

class CenteredAnimationRenderer implements ElementRenderer {
    final EnemyNationRow owner;
    final AnimationSequence drawer;

    CenteredAnimationRenderer(EnemyNationRow owner, AnimationSequence drawer) {
        this.owner = owner;
        this.drawer = drawer;
    }

    @Override
    public void render(UiComponent p_UIComponent, boolean selected, Graphics g, int x, int y, int displayWidth,
                    int displayHeight) {
        // Example: a cell 100 wide with frame size 40 draws at x + 30, and a cell 50 high with
        // alternate size 20 starts at y + 30, so the frame ends on the cell's bottom.
        this.drawer.draw(g, x + (displayWidth - this.drawer.getFrameSize(0)) / 2,
                displayHeight - this.drawer.getAltFrameSize(0) + y, 0);
    }
}
