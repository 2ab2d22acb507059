/*
 * Extends ControllerResponse with three strings and a boolean, each stored by its setter as given.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply to a payment request: message (name), the address to open (phone), success (verified) and
 * an unused string.
 */
public class ContactDetailResponse extends ControllerResponse {
	private String name;
	private String phone;
	/**
	 * verified is false until setVerified(true) runs, so a reply built without that call reads as
	 * not verified.
	 */
	private boolean verified;
	private String email;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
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
}
