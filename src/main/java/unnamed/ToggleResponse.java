/*
 * Response carrying a single enabled flag that is false until setEnabled is called.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class ToggleResponse extends ControllerResponse {
	private boolean enabled;

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
