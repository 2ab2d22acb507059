/*
 * Reads one message from the stream into a new EmptyResponse through ControllerResponse.read and
 * passes it to onG on the packet handler's game listener.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class MessageReader implements IReader
{
	final PacketHandler handler;
	
	public MessageReader(PacketHandler packetHandler)
	{
		handler = packetHandler;
	}
	
	@Override
	public void read(DataInputStream in) throws IOException
	{
		EmptyResponse response = new EmptyResponse();
		ControllerResponse.read(response, in);
		handler.game.onG(response);
	}
}
