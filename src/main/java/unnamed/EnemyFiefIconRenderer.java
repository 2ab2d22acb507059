/*
 * Draws frame 0 of an enemy fief row's rank sequence, centred across the width by getFrameSize and
 * placed getAltFrameSize above the bottom of the area.
 */
package unnamed;

class EnemyFiefIconRenderer implements ElementRenderer {
	final EnemyFiefRow fiefRow;
	final AnimationSequence imageSet;

	EnemyFiefIconRenderer(EnemyFiefRow fiefRow1, AnimationSequence imageSet) {
		this.fiefRow = fiefRow1;
		this.imageSet = imageSet;
	}

	@Override
	public void render(UiComponent component, boolean isSelected,
			Graphics g, int x, int y, int width, int height) {
		int index = 0;
		this.imageSet.draw(g, (width - this.imageSet.getFrameSize(index)) / 2
				+ x, height - this.imageSet.getAltFrameSize(index) + y, index);
	}
}
