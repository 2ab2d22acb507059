/*
 * Draws frame 0 of a dispatch fief row's icon sequence inside the area of a clip component.
 */
package unnamed;

class DispatchFiefIconRenderer implements ElementRenderer {
	final DispatchFiefRow fiefRow;
	final AnimationSequence imageSet;

	DispatchFiefIconRenderer(DispatchFiefRow fiefRow1,
			AnimationSequence imageSet) {
		this.fiefRow = fiefRow1;
		this.imageSet = imageSet;
	}

	@Override
	public void render(UiComponent component, boolean isSelected,
			Graphics g, int x, int y, int width, int height) {
		int index = 0;
		// The x offset is (width - getFrameSize)/2 + x and the y offset is height -
		// getAltFrameSize + y; for example, width 60, size 40 and x 10 give 20, and height 50, alt
		// size 30 and y 5 give 25.
		this.imageSet.draw(g, (width - this.imageSet.getFrameSize(index)) / 2
				+ x, height - this.imageSet.getAltFrameSize(index) + y, index);
	}
}
