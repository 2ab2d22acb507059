/*
 * Reads one response from the stream into a new EmptyResponse through ControllerResponse.read,
 * then hands it to the onO callback of the handler's game object.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class MailResponseReader implements IReader {
	final PacketHandler handler;
	
	public MailResponseReader(PacketHandler packetHandler) {
		handler = packetHandler;
	}

	@Override
	public void read(DataInputStream bin) throws IOException {
    	EmptyResponse response = new EmptyResponse();
    	ControllerResponse.read(response, bin);
    	handler.game.onO(response);	
    }
}
