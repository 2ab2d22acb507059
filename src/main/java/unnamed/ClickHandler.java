/*
 * Renders frame 0 of an animation centred in a component's core area, and supplies no button
 * label.
 */
package unnamed;

import com.brinefen.component.ButtonComponent;

import java.util.Hashtable;

final class ClickHandler implements ButtonLabelProvider {

	final AnimationSequence icon;

	final Hashtable resources;

	ClickHandler(AnimationSequence ani, Hashtable resources) {
		icon = ani;
		this.resources = resources;
	}

	@Override
	public String getLabel(ButtonComponent bc) {
		return null;

	}

	@Override
	public void render(UiComponent uc, boolean selected, Graphics g, int x,
			int y, int coreSizeX, int coreSizeY) {
		// Centring example: x 10, core width 50 and frame size 30 give xx 20; the offsets are
		// subtracted after centring.
		int xx = x + (coreSizeX - icon.getFrameSize(0)) / 2;
		int yy = y + (coreSizeY - icon.getAltFrameSize(0)) / 2;
		icon.drawWith(g, xx - icon.getOffsetY(0), yy - icon.getOffsetX(0), 0,
				resources);
	}
}
