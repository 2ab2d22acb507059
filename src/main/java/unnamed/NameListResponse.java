/*
 * Response carrying an array of String names beside the base fields.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class NameListResponse extends ControllerResponse {
	private String[] names;

	public void setNames(String[] names) {
		this.names = names;
	}
}
