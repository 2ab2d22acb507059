/*
 * When an icon is set, draws frame 0 of the TechView's icon centred in the cell, subtracting its
 * minimum coordinates, using images from the view's resources table.
 */
package unnamed;

class TechDrawer implements ElementRenderer {

	final TechView _techview;

	TechDrawer(TechView techview) {
		_techview = techview;
	}

	@Override
	public void render(UiComponent uc, boolean select, Graphics g, int tx,
			int ty, int w, int h) {
		if (_techview.icon != null) {

			_techview.icon.drawWith(g, (w - _techview.icon
					.getSpanWidth(0))
					/ 2
					+ tx
					- _techview.icon.getMinY(0), (h - _techview.icon
					.getSpanHeight(0))
					/ 2
					+ ty
					- _techview.icon.getMinX(0), 0, _techview.resources);
		}
	}

}
