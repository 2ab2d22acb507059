/*
 * Extends ControllerResponse with a nickname, a token and an active flag, each read and written
 * through plain accessors.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply to a charge order: message (nickname), order info (token) and success (active).
 */
public class SessionInfoResponse extends ControllerResponse {
	private String nickname;
	private String token;
	/**
	 * Stays false until setActive is called; the strings stay null until their setters run.
	 */
	private boolean active;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}
