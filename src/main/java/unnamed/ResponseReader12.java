/*
 * Reads an EmptyResponse from the stream through ControllerResponse.read and hands it to the
 * packet handler's game through onW.
 */
package unnamed;

import framework.server.game.ControllerResponse;
import framework.server.game.IReader;

import java.io.DataInputStream;
import java.io.IOException;

public class ResponseReader12 implements IReader{
	public ResponseReader12(PacketHandler ph)
	{
		this.ph = ph;
	}
	
	@Override
	public void read(DataInputStream dis)
		throws IOException {
		        EmptyResponse response = new EmptyResponse() ;
		        ControllerResponse.read(response,dis);
		        ph.game.onW(response);
		}
	final PacketHandler ph;
}
