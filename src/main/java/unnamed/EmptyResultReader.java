/*
 * Reads a header-only reply into an EmptyResponse and reports it through the game's onB overload.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class EmptyResultReader implements IReader {
	final PacketHandler owner;

	public EmptyResultReader(PacketHandler networkClient) {
		this.owner = networkClient;
	}

	/*
	 * 功能:
	 * 实现接口方法
	 */
	@Override
	public void read(DataInputStream dis) throws IOException {
		// The fresh response object is filled from the stream, then handed to the game; read
		// errors propagate as IOException.
		EmptyResponse resp = new EmptyResponse();

		ControllerResponse.read(resp, dis);

		// The EmptyResponse argument type picks which onB overload is called.
		this.owner.game
				.onB(resp);
	}
}
