/*
 * Draws frame 0 of a city icon animation, centred horizontally and bottom-aligned in the cell it
 * is asked to render.
 */
package unnamed;

class CityIconDrawer implements ElementRenderer {
    final CityInfoPanel owner;
    final AnimationSequence iconSprite;

    CityIconDrawer(CityInfoPanel panel, AnimationSequence iconRef) {
        this.owner = panel;
        this.iconSprite = iconRef;
    }

    @Override
    public void render(UiComponent node, boolean flag, Graphics graphics, int x, int y, int width, int height) {
        // Example: width 100, frame size 40 and x 10 give drawX 40. Height 60, alt frame size 50
        // and y 5 give drawY 15.
        int drawX = (width - this.iconSprite.getFrameSize(0)) / 2 + x;
        int drawY = height - this.iconSprite.getAltFrameSize(0) + y;
        this.iconSprite.draw(graphics, drawX, drawY, 0);
    }
}
