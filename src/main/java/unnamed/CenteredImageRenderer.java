/*
 * Draws frame 0 of the held animation so that it sits horizontally centred in the cell and its
 * bottom meets the cell's bottom edge; with width 100 and frame size 40, x becomes x + 30.
 */
package unnamed;

class CenteredImageRenderer implements ElementRenderer {
	
	final FiefResourcePanel panel;
	final AnimationSequence image;
	
	CenteredImageRenderer(FiefResourcePanel panel, AnimationSequence image) {
		this.panel = panel;
		this.image = image;
	}
	
	@Override
	public void render(UiComponent self, boolean focused, Graphics g,
			int x, int y, int width, int height) {
		// centred horizontally, aligned to the bottom edge
		image.draw(g, (width - image.getFrameSize(0)) / 2 + x, height - image.getAltFrameSize(0) + y, 0);
	}
	
}
