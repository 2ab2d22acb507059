/*
 * Creates an EmptyResponse, has ControllerResponse.read consume its part of the stream, then hands
 * it to owner.game.handleZ with no further reads.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class NinthBasicResponseReader implements IReader {
	final PacketHandler owner;
	
	public NinthBasicResponseReader(PacketHandler handler){
		owner = handler;
	}
	
	@Override
	public void read(DataInputStream reader)throws IOException{
		EmptyResponse response = new EmptyResponse();
		ControllerResponse.read(response, reader);
		owner.game.handleZ(response);
	}
}
