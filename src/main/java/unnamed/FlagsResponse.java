/*
 * Response carrying two independent booleans, locked and visible; both stay false until their
 * setters are called.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class FlagsResponse extends ControllerResponse {
	private boolean locked;
	private boolean visible;

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}
}
