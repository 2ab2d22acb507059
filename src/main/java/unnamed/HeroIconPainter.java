/*
 * Draws frame 0 of a player icon centred horizontally and bottom-aligned in the component; a
 * 60-wide box with a 40-wide frame starts 10 in.
 */
package unnamed;

class HeroIconPainter implements ElementRenderer {

	final BattleHeroCard row;
	final AnimationSequence icon;

	HeroIconPainter(BattleHeroCard row, AnimationSequence icon) {
		this.row = row;
		this.icon = icon;
	}

	@Override
	public void render(UiComponent src, boolean selected, Graphics g, int x, int y,
			int w, int h) {
		icon.draw(g, x + (w - icon.getFrameSize(0)) / 2, y + h
				- icon.getAltFrameSize(0), 0);
	}

}
