/*
 * Decodes one incoming message into a new EmptyResponse and forwards it to the owner's game
 * through onD.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class AltCallbackReader implements IReader {
	final PacketHandler owner;
	
	public AltCallbackReader(PacketHandler owner) {
		this.owner = owner;
	}
	
	@Override
	public void read(DataInputStream stream) throws IOException {
		EmptyResponse r = new EmptyResponse();
		ControllerResponse.read(r, stream);
		
		// Runs only after the read returned normally; an IOException from it propagates and onD is
		// not called.
		this.owner.game.onD(r);
	}
}
