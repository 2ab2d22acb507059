/*
 * Draws frame 0 of the row's icon centred in the component box: with width 100, frame size 40 and
 * x 10, it draws at 30 + 10 = 40.
 */
package unnamed;

class SweepIconRenderer implements ElementRenderer {

	final SweepDialog dialog;
	final AnimationSequence icon;

	SweepIconRenderer(SweepDialog dialog, AnimationSequence icon) {
		this.dialog = dialog;
		this.icon = icon;
	}

	@Override
	public void render(UiComponent component, boolean isFocused, Graphics g, int x, int y, int width, int height) {
		icon.draw(g, (width - icon.getFrameSize(0))/2 + x, (height - icon.getAltFrameSize(0))/2 + y, 0);
	}

}
