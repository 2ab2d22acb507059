package unnamed;

/**
 * Bottom-aligns frame 0 and centres it horizontally, the same as the fief icon renderer.
 */
class EnemyCityIconRenderer implements ElementRenderer {
	final EnemyCityRow cityRow;
	final AnimationSequence imageSet;

	EnemyCityIconRenderer(EnemyCityRow cityRow1, AnimationSequence imageSet) {
		this.cityRow = cityRow1;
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
