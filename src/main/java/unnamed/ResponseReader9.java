/*
 * Packet reader that fills an EmptyResponse from the stream with ControllerResponse.read and
 * passes it to the owner's game listener through onP. A read error propagates as IOException
 * before onP is called.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ResponseReader9 implements IReader {
	final PacketHandler owner;

	public ResponseReader9(PacketHandler handler) {
		owner = handler;
	}

	@Override
	public void read(DataInputStream stream) throws IOException {
		EmptyResponse response = new EmptyResponse();
		ControllerResponse.read(response, stream);
		owner.game.onP(response);
	}
}
