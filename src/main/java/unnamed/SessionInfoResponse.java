package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: nickname, token, active.
 */
public class SessionInfoResponse extends ControllerResponse {
	private String nickname;
	private String token;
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
