/*
 * Decodes one ValueResponse from the stream and hands it to the game of the PacketHandler given at
 * construction.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Decodes the common header followed by one int value, then passes it on.
 */
public class ValueResponseReader implements IReader {
	final PacketHandler owner;

	public ValueResponseReader(PacketHandler handler){
		owner = handler;
	}

	@Override
	public void read(DataInputStream reader)throws IOException{
		ValueResponse response = new ValueResponse();
		// The header has to come off the stream first because the int value follows it; reading
		// the value earlier would consume header bytes instead.
		ControllerResponse.read(response, reader);
		response.setValue(reader.readInt());
		owner.game.handle(response);
	}
}
