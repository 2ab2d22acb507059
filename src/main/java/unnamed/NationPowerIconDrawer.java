/*
 * Renderer for the nation icon clip. It draws frame 0 of the given AnimationSequence centred in
 * the component's box and ignores the selection flag.
 */
package unnamed;

class NationPowerIconDrawer implements ElementRenderer {
	final AnimationSequence frames;
	final NationPowerView owner;

	NationPowerIconDrawer(NationPowerView view, AnimationSequence effects) {
		owner = view;
		frames = effects;
	}

	@Override
	public void render(UiComponent component, boolean flag, Graphics g,
			int x, int y, int width, int height) {
		// For example, width 40 with frame size 24 draws at x + 8; height uses the alternate frame
		// size the same way.
		frames.draw(g, x + (width - frames.getFrameSize(0)) / 2,
				y + (height - frames.getAltFrameSize(0)) / 2, 0);
	}
}
