/*
 * Creates an EmptyResponse, lets ControllerResponse.read take its bytes from the stream, then
 * hands it to owner.game.handleR; nothing more is read.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class FirstBasicResponseReader implements IReader {
	final PacketHandler owner;
	
	public FirstBasicResponseReader(PacketHandler handler){
		owner = handler;
	}
	
	@Override
	public void read(DataInputStream reader)throws IOException{
		EmptyResponse response = new EmptyResponse();
		ControllerResponse.read(response, reader);
		owner.game.handleR(response);
	}
}
