/*
 * Adds an Insets array to the common reply header; getNotices returns the stored array itself, or
 * null if unset.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: notices.
 */
public class NoticesResponse extends ControllerResponse {
	private Insets[] notices;

	public Insets[] getNotices() {
		return notices;
	}

	public void setNotices(Insets[] notices) {
		this.notices = notices;
	}
}
