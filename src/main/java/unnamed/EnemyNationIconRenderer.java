/*
 * Renderer for a nation row's icon that ignores the selection state and always draws frame 0 of
 * its image set.
 */
package unnamed;

/**
 * Draws frame 0 of the nation icon bottom-aligned and centred horizontally, like the fief and city
 * icon renderers.
 */
class EnemyNationIconRenderer implements ElementRenderer {
	final EnemyNationRow nationRow;
	final AnimationSequence imageSet;

	EnemyNationIconRenderer(EnemyNationRow nationRow1, AnimationSequence imageSet) {
		this.nationRow = nationRow1;
		this.imageSet = imageSet;
	}

	@Override
	public void render(UiComponent component, boolean isSelected,
			Graphics g, int x, int y, int width, int height) {
		int index = 0;
		// With width 100 and frame size 40, the frame is drawn at x + 30; with height 50 and alt
		// size 20, it is drawn at y + 30.
		this.imageSet.draw(g, (width - this.imageSet.getFrameSize(index)) / 2
				+ x, height - this.imageSet.getAltFrameSize(index) + y, index);
	}
}
