/*
 * Extends ControllerResponse with name, a verified flag and two more strings, each stored
 * unchanged.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply to a charge input: message (name), success (verified) and two unused strings.
 */
public class ContactInfoResponse extends ControllerResponse {
	private String name;
	/**
	 * Defaults to false, so a reply that never gets setVerified(true) reports no success.
	 */
	private boolean verified;
	private String email;
	private String phone;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isVerified() {
		return verified;
	}

	public void setVerified(boolean verified) {
		this.verified = verified;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
