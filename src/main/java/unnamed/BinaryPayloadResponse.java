/*
 * Adds a name and a byte array to the ControllerResponse reply; setData keeps the caller's array
 * itself rather than a copy.
 */
package unnamed;

import framework.server.game.ControllerResponse;

/**
 * Reply with the common header: name, data.
 */
public class BinaryPayloadResponse extends ControllerResponse {
	private String name;
	private byte[] data;

	public void setName(String name) {
		this.name = name;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
