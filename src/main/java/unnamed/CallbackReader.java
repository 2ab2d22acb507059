/*
 * Decodes one incoming message into a new EmptyResponse and hands it to the owner's game through
 * onC.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class CallbackReader implements IReader {
	final PacketHandler owner;
	
	public CallbackReader(PacketHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public void read(DataInputStream stream) throws IOException {
		EmptyResponse r = new EmptyResponse();
		ControllerResponse.read(r, stream);
		
		// Reached only if the read returned normally; an IOException from it propagates and onC is
		// not called.
		this.owner.game.onC(r);
	}
}
