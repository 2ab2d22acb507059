package unnamed;

/**
 * Draws the nation icon into the row's icon clip area.
 */
class RowIconDrawer implements ElementRenderer {
	final NationRowBase owner;
	final AnimationSequence icon;

	RowIconDrawer(NationRowBase owner, AnimationSequence icon) {
		super();
		this.owner = owner;
		this.icon = icon;
	}

	// Centres the icon horizontally and aligns it to the bottom of the clip area.
	@Override
	public void render(UiComponent source, boolean focused, Graphics g,
			int x, int y, int w, int h) {
		icon.draw(g, x + (w - icon.getFrameSize(0)) / 2, y + h
				- icon.getAltFrameSize(0), 0);
	}
}
