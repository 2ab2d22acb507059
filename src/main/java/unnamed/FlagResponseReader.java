/*
 * Reads one reply carrying a single flag and hands it to the game.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Decodes the common header followed by one boolean enabled flag, then passes it on.
 */
public class FlagResponseReader implements IReader {
	final PacketHandler owner;

	public FlagResponseReader(PacketHandler handler){
		owner = handler;
	}

	@Override
	public void read(DataInputStream reader)throws IOException{
		FlagResponse response = new FlagResponse();
		// The header must be consumed first, since the flag byte follows it in the stream.
		ControllerResponse.read(response, reader);
		// Reads one byte; nonzero reads as true, and a stream that ends early throws EOFException.
		response.setEnabled(reader.readBoolean());
		owner.game.handle(response);
	}
}
