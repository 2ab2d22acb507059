/*
 * Response that carries a single int code beside the base fields.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class CodeResponse extends ControllerResponse {
	private int code;

	public void setCode(int id) {
		this.code = id;
	}
}
