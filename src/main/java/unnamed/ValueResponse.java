/*
 * Response carrying a single int value beside the base fields.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class ValueResponse extends ControllerResponse {
	private int value;

	public void setValue(int value) {
		this.value = value;
	}
}
