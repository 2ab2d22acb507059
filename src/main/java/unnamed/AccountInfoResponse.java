/*
 * Carries three reply values on top of what ControllerResponse already holds; each pair of getter
 * and setter stores and returns the value with no checks.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply to a pay request: message (name), order info (email) and success (verified).
 */
public class AccountInfoResponse extends ControllerResponse {
	private String name;
	private String email;
	/**
	 * Starts false, so a reply whose setVerified is never called reads as not verified.
	 */
	private boolean verified;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public boolean isVerified() {
		return verified;
	}

	public void setVerified(boolean verified) {
		this.verified = verified;
	}
}
