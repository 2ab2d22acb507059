/*
 * Adds a Mail array to the common reply header; getMails returns the stored array itself, or null.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: mails.
 */
public class MailListResponse extends ControllerResponse {
	private Mail[] mails;

	public Mail[] getMails() {
		return mails;
	}

	public void setMails(Mail[] mails) {
		this.mails = mails;
	}
}
