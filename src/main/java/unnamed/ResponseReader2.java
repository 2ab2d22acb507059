/*
 * Reader that decodes an empty response from the stream with ControllerResponse.read and passes it
 * to onE of the packet handler's game field.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ResponseReader2 implements IReader {

	final PacketHandler game;

	public ResponseReader2(PacketHandler game) {
		this.game = game;
	}

	@Override
	public void read(DataInputStream stream) throws IOException {
		EmptyResponse response = new EmptyResponse();
		ControllerResponse.read(response, stream);
		this.game.game.onE(response);
	}

}
