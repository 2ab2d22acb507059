/*
 * Button renderer for a player head. It supplies no label text and draws frame 0 of the head
 * animation centred in the button's box. It draws nothing when the sequence is null, and selection
 * does not change the drawing.
 */
package unnamed;

import com.brinefen.component.ButtonComponent;

class PlayerHeadDrawer implements ButtonLabelProvider {
	final PlayerHeadView owner;
	final AnimationSequence frames;

	PlayerHeadDrawer(PlayerHeadView parent, AnimationSequence seq) {
		this.owner = parent;
		this.frames = seq;
	}

	@Override
	public String getLabel(ButtonComponent component) {
		return null;
	}

	@Override
	public void render(UiComponent component, boolean isSelected, Graphics g, int x, int y, int width, int height) {
		if (frames != null)
			frames.draw(g, x + (width - frames.getFrameSize(0)) / 2,
					y + (height - frames.getAltFrameSize(0)) / 2, 0);
	}
}
