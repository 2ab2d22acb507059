/*
 * Adds a single int value to the ControllerResponse reply; it is 0 until setValue runs.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: value.
 */
public class CounterResponse extends ControllerResponse {
	private int value;

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
