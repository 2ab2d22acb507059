/*
 * A ControllerResponse carrying a single Profile3 position, stored by reference and null until
 * set.
 */
package unnamed;

import framework.server.game.ControllerResponse;

public class PositionResponse extends ControllerResponse {
	private Profile3 position;
	
	public Profile3 getPosition() {
		return this.position;
	}
	
	public void setPosition(Profile3 position) {
		this.position = position;
	}
}
