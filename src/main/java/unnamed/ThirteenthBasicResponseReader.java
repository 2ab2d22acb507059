/*
 * Creates an EmptyResponse, lets ControllerResponse.read fill it from the stream, then passes it
 * to owner.game.onAd; this message has no other fields.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ThirteenthBasicResponseReader implements IReader {
	final PacketHandler owner;
	
	public ThirteenthBasicResponseReader(PacketHandler handler){
		owner = handler;
	}
	
	@Override
	public void read(DataInputStream reader)throws IOException{
		EmptyResponse response = new EmptyResponse();
		ControllerResponse.read(response, reader);
		owner.game.onAd(response);
	}
}
