/*
 * Draws a fighter card's portrait and arms sprites centred in the icon component's bounds.
 */
package unnamed;

class FighterIconPainter implements ElementRenderer {

	final BattleFighterCard row;

	FighterIconPainter(BattleFighterCard row) {
		this.row = row;
	}

	@Override
	public void render(UiComponent src, boolean selected, Graphics g, int x, int y,
			int w, int h) {
		HeroStats.drawCenteredSprites(g, row.portraitIcons, row.armsIcons, x, y,
				w, h);
	}

}
